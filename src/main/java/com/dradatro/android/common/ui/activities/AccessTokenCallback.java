/*
 * Receives the JSON access-token response, takes its access_token string and hands it to
 * WebService.connectMfp, with AccessTokenResultCallback handling the server's answer. On any
 * failure it logs, hides the progress bar and shows a connection result for status 500.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.webservice.WebService;

import com.jalrino.android.api.SuccessCallback;

import org.json.JSONObject;

class AccessTokenCallback implements SuccessCallback {
    final PartnerSettingsActivity activity;

    AccessTokenCallback(PartnerSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject accessTokenResponse) {
        try {
            // JSONObject.getString throws if access_token is absent, so a response without a token
            // ends in the catch below.
            WebService.connectMfp(ApiRequests.connectMfp(null, accessTokenResponse.getString("access_token")), new AccessTokenResultCallback(this));
        } catch (Exception e) {
            AppLog.error(this.activity.logTag, null, e);
            PartnerSettingsActivity.setProgressVisible(this.activity, this.activity.progressBar, false);
            PartnerSettingsActivity.showConnectionResult(this.activity, 500, false, true);
        }
    }
}
