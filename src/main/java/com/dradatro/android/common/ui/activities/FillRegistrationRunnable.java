/*
 * Copies a Facebook profile, access token and expiry into the singleton registration view models,
 * spread across the first three registration steps, and then calls startRegistration so those
 * fields are set before registration starts.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.facebook.MeResponse;
import com.dradatro.android.common.viewmodel.ViewModel;

class FillRegistrationRunnable implements Runnable {
    final LoginSelectionActivity activity;
    private final MeResponse meResponse;
    private final String accessToken;
    private final long expirationDate;

    FillRegistrationRunnable(LoginSelectionActivity activity, MeResponse meResponse, String accessToken, long expirationDate) {
        this.activity = activity;
        this.meResponse = meResponse;
        this.accessToken = accessToken;
        this.expirationDate = expirationDate;
    }

    @Override
    public void run() {
        // All writes go through ViewModel.getInstance(), so the values stay in the shared view
        // models after this runnable finishes.
        ViewModel.getInstance().getRegistrationViewModel().getRegistration1ViewModel().email.set(this.meResponse.getEmail());
        ViewModel.getInstance().getRegistrationViewModel().getRegistration1ViewModel().fbAccessToken.set(this.accessToken);
        ViewModel.getInstance().getRegistrationViewModel().getRegistration1ViewModel().fbAccessTokenExpirationDate.set(Long.valueOf(this.expirationDate));
        ViewModel.getInstance().getRegistrationViewModel().getRegistration2ViewModel().firstName.set(this.meResponse.getFirstName());
        ViewModel.getInstance().getRegistrationViewModel().getRegistration2ViewModel().lastName.set(this.meResponse.getLastName());
        // gender is a Boolean that is true only when the profile's gender equals female ignoring
        // case, e.g. FEMALE gives true; male, any other value or null gives false.
        ViewModel.getInstance().getRegistrationViewModel().getRegistration3ViewModel().gender.set(Boolean.valueOf("female".equalsIgnoreCase(this.meResponse.getGender())));
        ViewModel.getInstance().getRegistrationViewModel().getRegistration3ViewModel().birthday.set(this.meResponse.getBirthday());
        ViewModel.getInstance().getRegistrationViewModel().getRegistration1ViewModel().fbUserId.set(this.meResponse.getId());
        // startRegistration comes last so every field above is already set when registration
        // begins.
        this.activity.startRegistration();
    }
}
