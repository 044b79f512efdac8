/*
 * Handles the server's answer to whether a user with the Facebook id exists. An unknown user gets
 * the registration prefilled from the Facebook profile, while an existing user is logged in with
 * the Facebook access token through FacebookLoginTask. Errors hide the progress and report a login
 * error whose text includes the status code.
 */
package com.dradatro.android.common.ui.activities;

import android.app.Activity;

import at.dradatro.server.comm.resources.data.auth.CheckUserExistResponse;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.compuware.CompuwareUtils;
import com.dradatro.android.common.facebook.MeResponse;
import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.webservice.WebService;
import com.dradatro.android.webservice.callback.ResultCallback;

class UserExistsCallback implements ResultCallback {
    final FacebookRequestListener requestListener;
    private final Activity activity;
    private final String accessToken;
    private final long expirationDate;
    private final MeResponse meResponse;

    UserExistsCallback(FacebookRequestListener requestListener, Activity activity, String accessToken, long expirationDate, MeResponse meResponse) {
        this.requestListener = requestListener;
        this.activity = activity;
        this.accessToken = accessToken;
        this.expirationDate = expirationDate;
        this.meResponse = meResponse;
    }

    @Override
    public void onSuccess(int statusCode, Object response) {
        CheckUserExistResponse checkUserExistResponse = (CheckUserExistResponse) response;
        AppLog.debug(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), checkUserExistResponse.toString());
        // A null exists flag is treated like false, so the user goes to registration rather than
        // login.
        if (checkUserExistResponse.getExists() == null || !checkUserExistResponse.getExists().booleanValue()) {
            this.requestListener.dialogListener.loginActivity.showProgress(false);
            this.requestListener.dialogListener.loginActivity.prefillRegistration(this.meResponse, this.accessToken, this.expirationDate);
            return;
        }

        // The App.Login.Facebook action entered here is left again in
        // FacebookLoginTask.onFinished.
        CompuwareUtils.enterAction("App.Login.Facebook", this.activity);
        // Username and password are null and the Facebook token is the credential; rememberMe is
        // true, the background task and blocking dialog are off, and the error-dialog flag is
        // true.
        WebService.loginUser(null, ApiRequests.loginFacebookUser(accessToken), new FacebookLoginTask(this, requestListener.dialogListener.loginActivity, null, null, this.accessToken, this.expirationDate, true, false, false, true, this.activity));
    }

    @Override
    public void onError(int statusCode, Exception exception, String message) {
        this.requestListener.dialogListener.loginActivity.showProgress(false);
        this.requestListener.dialogListener.loginActivity.reportLoginError("checkUserExists, errorcode: " + statusCode, exception);
    }
}
