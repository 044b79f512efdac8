/*
 * Finishes the connect request started by AccessTokenCallback, reaching the activity through the
 * callback that created it. On success or error it updates the activity's connected state,
 * refreshes the view and hides the progress bar.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.analytics.flurry.FlurryReporter;
import com.dradatro.android.webservice.callback.ResultCallback;

class AccessTokenResultCallback implements ResultCallback {
    final AccessTokenCallback accessTokenCallback;

    AccessTokenResultCallback(AccessTokenCallback accessTokenCallback) {
        this.accessTokenCallback = accessTokenCallback;
    }

    @Override
    public void onSuccess(int statusCode, Object response) {
        this.accessTokenCallback.activity.onMfpConnected();
        this.accessTokenCallback.activity.refreshConnectionState();
        PartnerSettingsActivity.setProgressVisible(this.accessTokenCallback.activity, this.accessTokenCallback.activity.progressBar, false);
        // Only when getAnalyticsType() returns -1 is the session config cast to FlurryReporter and
        // the connection tracked; any other value skips tracking.
        if (ApplicationStatus.getInstance().getProjectConfiguration().getAnalyticsType() == -1) {
            ((FlurryReporter) ApplicationStatus.getInstance().getProjectConfiguration().getSessionConfig()).trackMfpConnected();
        }
    }

    @Override
    public void onError(int statusCode, Exception e, String resultData) {
        this.accessTokenCallback.activity.onMfpDisconnected();
        this.accessTokenCallback.activity.refreshConnectionState();
        PartnerSettingsActivity.setProgressVisible(this.accessTokenCallback.activity, this.accessTokenCallback.activity.progressBar, false);
        // Unlike the success path, the error path also shows a result dialog, passing the server
        // status code through.
        PartnerSettingsActivity.showConnectionResult(this.accessTokenCallback.activity, statusCode, false, true);
    }
}
