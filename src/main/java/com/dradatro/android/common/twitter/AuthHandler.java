/*
 * Turns the token threads' messages into UI steps on the handler's thread, dismissing the progress
 * dialog first.
 */
package com.dradatro.android.common.twitter;

import android.os.Handler;
import android.os.Message;

class AuthHandler extends Handler {
    final ShareAction twitterApp;

    AuthHandler(ShareAction shareAction) {
        this.twitterApp = shareAction;
    }

    @Override
    public void handleMessage(Message msg) {
        this.twitterApp.progressDialog.dismiss();
        // what 1 means failure, and arg1 names the step: 1 is the request token, anything else the
        // access token.
        if (msg.what == 1) {
            if (msg.arg1 == 1) {
                this.twitterApp.callback.onError("Error getting request token");
                return;
            } else {
                this.twitterApp.callback.onError("Error getting access token");
                return;
            }
        } else if (msg.arg1 == 1) {
            this.twitterApp.showLoginDialog((String) msg.obj);
            return;
        } else {
            this.twitterApp.callback.onCallbackUrl("");
            return;
        }
    }
}
