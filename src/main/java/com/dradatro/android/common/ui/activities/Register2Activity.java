/*
 * Binds the second registration screen to the shared RegistrationViewModel. Three views of one
 * inflated layout each get a different view model.
 */
package com.dradatro.android.common.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.dradatro.android.common.R;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;
import com.dradatro.android.common.viewmodel.RegistrationViewModel;
import com.dradatro.android.common.viewmodel.ViewModel;

import gueei.binding.Binder;

/**
 * Second registration step: names and gender, then the registration itself.
 */
public class Register2Activity extends DradatroBaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegistrationViewModel registration = ViewModel.getInstance().getRegistrationViewModel();
        // Binder inflates the view so the layout's binding attributes are read. With a null parent
        // and false, the view is not attached until setContentView.
        View view = Binder.inflateView(this, R.layout.activity_register2, null, false);
        setContentView(view);
        // The step 2 and female sections use the child view models. The register button binds to
        // the parent RegistrationViewModel itself.
        Binder.bindView(this, view.findViewById(R.id.registration_step2), registration.getRegistration2ViewModel());
        Binder.bindView(this, view.findViewById(R.id.registration_female), registration.getRegistration3ViewModel());
        Binder.bindView(this, view.findViewById(R.id.registration_register), registration);
    }
}
