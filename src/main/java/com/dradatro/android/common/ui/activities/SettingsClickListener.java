/*
 * Handles the connect button on the partner settings screen. A logged-in user toggles the
 * connection through disconnectMfp or connectMfp and sees the progress bar, while a logged-out
 * user is sent to LoginSelectionActivity. Each branch records an analytics event through
 * FlurryReporter only when getAnalyticsType() returns -1.
 */
package com.dradatro.android.common.ui.activities;

import android.content.Intent;
import android.view.View;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.analytics.flurry.FlurryReporter;
import com.dradatro.android.common.viewmodel.ViewModel;

class SettingsClickListener implements View.OnClickListener {
    final PartnerSettingsActivity activity;

    SettingsClickListener(PartnerSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled on every click before branching, and this listener never
        // re-enables it, including on the login path.
        this.activity.connectButton.setEnabled(false);
        if (ViewModel.getInstance().getSettingsViewModel().getUserSettings().isUserLoggedIn()) {
            if (this.activity.isMfpConnected()) {
                this.activity.disconnectMfp();
                if (ApplicationStatus.getInstance().getProjectConfiguration().getAnalyticsType() == -1) {
                    ((FlurryReporter) ApplicationStatus.getInstance().getProjectConfiguration().getSessionConfig()).trackMfpDisconnect();
                }
            } else {
                this.activity.connectMfp();
                if (ApplicationStatus.getInstance().getProjectConfiguration().getAnalyticsType() == -1) {
                    ((FlurryReporter) ApplicationStatus.getInstance().getProjectConfiguration().getSessionConfig()).trackMfpConnect();
                }
            }
            // Progress is shown after the request call in either direction;
            // AccessTokenResultCallback and PartnerSettingsCallback hide it again on completion.
            PartnerSettingsActivity.setProgressVisible(this.activity, this.activity.progressBar, true);
        } else {
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), LoginSelectionActivity.class));
            if (ApplicationStatus.getInstance().getProjectConfiguration().getAnalyticsType() == -1) {
                ((FlurryReporter) ApplicationStatus.getInstance().getProjectConfiguration().getSessionConfig()).trackDradatroLogin();
            }
        }
    }
}
