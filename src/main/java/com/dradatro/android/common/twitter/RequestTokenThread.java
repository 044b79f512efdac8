package com.dradatro.android.common.twitter;

import com.dradatro.android.common.util.logging.AppLog;

class RequestTokenThread extends Thread {
    final ShareAction twitterApp;

    RequestTokenThread(ShareAction shareAction) {
        this.twitterApp = shareAction;
    }

    @Override
    public void run() {
        // Stays empty if the request fails.
        String url = "";
        int what = 1;
        try {
            url = this.twitterApp.oauthProvider.retrieveRequestToken(this.twitterApp.oauthConsumer, "twitterapp://connect");
            what = 0;
            AppLog.debug("TwitterApp", "Request token url " + url);
        } catch (Exception e) {
            AppLog.debug("TwitterApp", "Failed to get request token");
        }
        this.twitterApp.handler.sendMessage(this.twitterApp.handler.obtainMessage(what, 1, 0, url));
    }
}
