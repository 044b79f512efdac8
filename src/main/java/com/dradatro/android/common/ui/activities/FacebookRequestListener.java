/*
 * Handles the Facebook profile (me) request. On completion it parses the JSON into a MeResponse
 * and, if it has an id, asks the server whether a user with that Facebook id exists, passing
 * token, expiry and profile on to UserExistsCallback. Each transport or Facebook failure reports a
 * login error to LoginSelectionActivity and hides its progress. A parse failure or a missing
 * profile or id also reports an error and stops the chain.
 */
package com.dradatro.android.common.ui.activities;

import android.app.Activity;

import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.FacebookError;
import com.google.gson.JsonParseException;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.facebook.MeResponse;
import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.webservice.WebService;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class FacebookRequestListener implements RequestListener {
    /**
     * Kept package-visible so later callbacks in the chain reach the login activity through
     * dialogListener.loginActivity.
     */
    final FacebookDialogListener dialogListener;
    private final Activity activity;
    private final String accessToken;
    private final long expirationDate;

    FacebookRequestListener(FacebookDialogListener dialogListener, Activity activity, String accessToken, long expirationDate) {
        this.dialogListener = dialogListener;
        this.activity = activity;
        this.accessToken = accessToken;
        this.expirationDate = expirationDate;
    }

    @Override
    public void onMalformedURLException(MalformedURLException e, Object state) {
        this.dialogListener.loginActivity.reportLoginError("onMalformedURLException", e);
        this.dialogListener.loginActivity.showProgress(false);
    }

    @Override
    public void onIOException(IOException e, Object state) {
        this.dialogListener.loginActivity.reportLoginError("onIOException", e);
        this.dialogListener.loginActivity.showProgress(false);
    }

    @Override
    public void onFileNotFoundException(FileNotFoundException e, Object state) {
        this.dialogListener.loginActivity.reportLoginError("onFileNotFoundException", e);
        this.dialogListener.loginActivity.showProgress(false);
    }

    @Override
    public void onFacebookError(FacebookError e, Object state) {
        this.dialogListener.loginActivity.reportLoginError("onFacebookError", e);
        this.dialogListener.loginActivity.showProgress(false);
    }

    @Override
    public void onComplete(String response, Object state) {
        AppLog.debug(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), response);
        MeResponse meResponse;
        // The finally block also runs on both early returns below, so each failure inside the try
        // hides the progress as well.
        try {
            meResponse = FacebookHelper.getInstance().parseMeResponse(response);
            // A null result or a profile without an id cannot be looked up on the server, so the
            // login is reported as failed and the method returns.
            if (meResponse == null || meResponse.getId() == null) {
                this.dialogListener.loginActivity.reportLoginError("onComplete:meResponse==null or fbid == null", null);
                return;
            }
        } catch (JsonParseException e) {
            AppLog.error(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "", e);
            this.dialogListener.loginActivity.reportLoginError("onComplete", e);
            return;
        } finally {
            // the progress is hidden before the user check starts
            this.dialogListener.loginActivity.showProgress(false);
        }
        // meResponse is definitely assigned here because every path where parsing failed or
        // yielded no id has already returned; getId() is unboxed to a long for the request.
        WebService.checkUserExists(ApiRequests.checkUserExist(null, meResponse.getId().longValue()), new UserExistsCallback(this, this.activity, this.accessToken, this.expirationDate, meResponse));
    }
}
