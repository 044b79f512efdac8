/*
 * Background thread that exchanges the OAuth verifier for an access token, stores it on the share
 * action, checks it by fetching the user, and saves the token and user name in preferences. It
 * ends by posting a message to the share action's handler: what is 0 on success and 1 on any
 * caught failure, and arg1 2 marks the access-token step.
 */
package com.dradatro.android.common.twitter;

import twitter4j.User;
import twitter4j.auth.AccessToken;

import com.dradatro.android.common.util.logging.AppLog;

class AccessTokenThread extends Thread {
    final ShareAction twitterApp;
    private final String verifier;

    AccessTokenThread(ShareAction shareAction, String verifier) {
        this.twitterApp = shareAction;
        this.verifier = verifier;
    }

    @Override
    public void run() {
        // Starts as failure; only reaching the end of the try sets success.
        int what = 1;
        try {
            this.twitterApp.oauthProvider.retrieveAccessToken(this.twitterApp.oauthConsumer, this.verifier);
            // The token pair is taken from oauthConsumer, which retrieveAccessToken is expected to
            // have updated in place.
            this.twitterApp.accessToken = new AccessToken(this.twitterApp.oauthConsumer.getToken(), this.twitterApp.oauthConsumer.getTokenSecret());
            this.twitterApp.setAccessToken();
            User userModel = this.twitterApp.twitter.verifyCredentials();
            this.twitterApp.tokenPrefs.saveToken(this.twitterApp.accessToken, userModel.getName());
            what = 0;
        } catch (Exception e) {
            AppLog.debug("TwitterApp", "Error getting access token");
            e.printStackTrace();
        }
        this.twitterApp.handler.sendMessage(this.twitterApp.handler.obtainMessage(what, 2, 0));
    }
}
