/*
 * Facebook dialog listener for the login flow: a completed dialog opens FacebookFriendsActivity,
 * while errors and cancellation are only written to the debug log.
 */
package com.dradatro.android.altimeter.activities;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.dradatro.android.common.util.logging.AppLog;

/*package*/ class FacebookLoginListener implements Facebook.DialogListener {
    final MainActivity activity;

    FacebookLoginListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onComplete(Bundle values) {
        AppLog.debug("my", "onComplete");

        Intent intent = new Intent(activity, FacebookFriendsActivity.class);
        // The extra is sent as false under the key LOAD_TOKEN_FROM_USER_SETTINGS; the Bundle of
        // values returned by the dialog is not forwarded to the new activity.
        intent.putExtra("LOAD_TOKEN_FROM_USER_SETTINGS", false);
        activity.startActivity(intent);
    }

    @Override
    public void onFacebookError(FacebookError e) {
        AppLog.debug("my", "onFacebookError " + e);

    }

    @Override
    public void onError(DialogError e) {
        AppLog.debug("my", "onError " + e);

        
    }

    @Override
    public void onCancel() {
        AppLog.debug("my", "onCancel");

        
    }
}
