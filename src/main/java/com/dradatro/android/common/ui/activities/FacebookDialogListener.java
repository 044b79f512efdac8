/*
 * Handles the outcome of the Facebook login dialog for LoginSelectionActivity. On completion it
 * reads the token and expiry from FacebookHelper and requests the user's profile through
 * FacebookRequestListener, which carries them forward. Facebook errors and dialog errors hide the
 * progress indicator and report a login error to the activity; cancelling only hides the progress.
 */
package com.dradatro.android.common.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.util.logging.AppLog;

class FacebookDialogListener implements DialogListener {
    final LoginSelectionActivity loginActivity;
    private final Activity activity;

    FacebookDialogListener(LoginSelectionActivity loginActivity, Activity activity) {
        this.loginActivity = loginActivity;
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        // Token and expiry are read from the helper's session rather than from the values bundle,
        // and are captured here so the profile request can pass them on to the existence check and
        // registration.
        String accessToken = FacebookHelper.getInstance().getAccessToken();
        long expirationDate = FacebookHelper.getInstance().getAccessExpires();
        if (!FacebookHelper.getInstance().isLoggedIn()) {
            onError(null);
        }
        FacebookHelper.getInstance().requestMe(new FacebookRequestListener(this, this.activity, accessToken, expirationDate));
    }

    @Override
    public void onFacebookError(FacebookError e) {
        AppLog.error(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "LoginSelectionActivity::onFacebookError");
        this.loginActivity.showProgress(false);
        this.loginActivity.reportLoginError("onFacebookError", e);
    }

    @Override
    public void onError(DialogError e) {
        AppLog.error(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "LoginSelectionActivity::onError");
        this.loginActivity.showProgress(false);
        this.loginActivity.reportLoginError("onError", e);
    }

    @Override
    public void onCancel() {
        // Cancel is logged at error level but reports no login error.
        AppLog.error(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "LoginSelectionActivity::onCancel");
        this.loginActivity.showProgress(false);
    }
}
