/*
 * Facebook dialog listener for sharing authorization. On completion it saves the new token with
 * its expiry and starts a FacebookPublishTask for the handler's current share data; errors and
 * cancellation are only logged. It relies on ShareHandler.activity and shareData being set before
 * authorization began.
 */
package com.dradatro.android.altimeter.share;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.util.logging.AppLog;

/*package*/ class ShareDialogListener implements Facebook.DialogListener {
    
    final ShareHandler handler;

    ShareDialogListener(ShareHandler shareHandler) {
        this.handler = shareHandler;
    }

    @Override
    public void onFacebookError(FacebookError e) {
        AppLog.debug("ShareHandler", "ShareHandler::shareOnFacebook, onFacebookError: " + e.getMessage());
    }

    @Override
    public void onError(DialogError e) {
        AppLog.debug("ShareHandler", "ShareHandler::shareOnFacebook, onError: " + e.getMessage());
    }

    @Override
    public void onComplete(Bundle values) {

        try {

            AppLog.debug("ShareHandler", "ShareHandler::shareOnFacebook, onComplete, token received");

            FacebookHelper.storeAccessToken(FacebookHelper.getInstance().getAccessToken(), FacebookHelper.getInstance().getAccessExpires());

            String accessToken = FacebookHelper.getInstance().getAccessToken();

            // handler.activity is the activity from the most recent shareOnFacebook call, and the
            // sharePhoto flag decides whether an attached image is posted as a photo.
            FacebookPublishTask facebookPublishTask = new FacebookPublishTask(this.handler, this.handler.activity, accessToken, this.handler.shareData.getSharePhoto());
            facebookPublishTask.execute(this.handler.shareData);

        } catch (Exception ex) {
            // Failures while building or starting the task, such as missing share data, are
            // logged, and the share is dropped.
            AppLog.error("peakapps Altimeter", "Error while trying to build facebook post", ex);
        }

    }

    @Override
    public void onCancel() {
        AppLog.debug("ShareHandler", "ShareHandler::shareOnFacebook, onCancel");
    }
}
