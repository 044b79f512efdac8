/*
 * Customises the shared LoginNetworkListener for the Facebook login request sent by
 * UserExistsCallback. It hides the selection screen's progress before the base error handling,
 * turns off the error dialog, closes the CompuwareUtils action opened before the request, adds no
 * intent extras, and on success fetches the user's Me data through MeResponseListener.
 */
package com.dradatro.android.common.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dradatro.android.common.compuware.CompuwareUtils;
import com.dradatro.android.common.util.login.LoginNetworkListener;
import com.dradatro.android.common.util.login.MeResponseListener;
import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.webservice.WebService;

class FacebookLoginTask extends LoginNetworkListener {
    final UserExistsCallback userExistsCallback;
    private final Activity activity;

    FacebookLoginTask(UserExistsCallback userExistsCallback, Context context, String username, String password, String accessToken, long expirationDate, boolean rememberMe, boolean useBackgroundTask, boolean showBlockingProgressDialog, boolean showErrorDialog, Activity activity) {
        super(context, username, password, accessToken, expirationDate, rememberMe, useBackgroundTask, showBlockingProgressDialog, showErrorDialog);
        this.userExistsCallback = userExistsCallback;
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, Exception exception, String message) {
        this.userExistsCallback.requestListener.dialogListener.loginActivity.showProgress(false);
        // Progress is hidden first, reaching the login activity through the UserExistsCallback,
        // FacebookRequestListener and FacebookDialogListener chain.
        super.onError(statusCode, exception, message);
    }

    @Override
    protected boolean doShowErrorDialog() {
        // Returns false for every call; UserExistsCallback still passes true as the
        // showErrorDialog constructor argument.
        return false;
    }

    @Override
    protected void onFinished() {
        super.onFinished();
        // Ends the App.Login.Facebook action that UserExistsCallback entered just before sending
        // the login request, after the base finish logic runs.
        CompuwareUtils.leaveAction("App.Login.Facebook", this.activity);
    }

    @Override
    protected void putExtras(Intent i) {

    }

    @Override
    public void onSuccess(int statusCode, Object response) {
        super.onSuccess(statusCode, response);
        WebService.getMe(ApiRequests.getMe(null), new MeResponseListener(this.activity));
    }
}
