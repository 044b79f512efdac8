/*
 * Forwards the login dialog's callback URL to the share action; on error it drops the given text
 * and reports a fixed message.
 */
package com.dradatro.android.common.twitter;

class TwitterAuthCallback implements AuthorizationCallback {
    final ShareAction twitterApp;

    TwitterAuthCallback(ShareAction twitterApp) {
        this.twitterApp = twitterApp;
    }

    @Override
    public void onCallbackUrl(String url) {
        this.twitterApp.handleCallbackUrl(url);
    }

    @Override
    public void onError(String error) {
        this.twitterApp.callback.onError("Failed opening authorization page");
    }
}
