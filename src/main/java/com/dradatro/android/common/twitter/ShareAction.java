package com.dradatro.android.common.twitter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Handler;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.basic.DefaultOAuthProvider;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

import com.dradatro.android.common.CommonResources;

/**
 * Twitter login over OAuth: gets a request token, lets the user authorize it in a
 * TwitterLoginDialog, exchanges the verifier for an access token and saves it with TwitterPrefs.
 * The outcome goes to the callback.
 */
public class ShareAction {
    /**
     * Twitter's three OAuth endpoints: request token, access token and the user's authorization
     * page.
     */
    final OAuthProvider oauthProvider = new DefaultOAuthProvider("https://api.twitter.com/oauth/request_token", "https://api.twitter.com/oauth/access_token", "https://api.twitter.com/oauth/authorize");
    final OAuthConsumer oauthConsumer;
    AccessToken accessToken;
    final Twitter twitter;
    TwitterPrefs tokenPrefs;
    Handler handler;
    ProgressDialog progressDialog;
    AuthorizationCallback callback;
    private Activity activity;

    public ShareAction(String consumerKey, String consumerSecret) {
        // Signpost signs the token requests, and twitter4j gets the same key and secret for later
        // calls.
        this.oauthConsumer = new DefaultOAuthConsumer(consumerKey, consumerSecret);
        this.twitter = new TwitterFactory().getInstance();
        this.twitter.setOAuthConsumer(consumerKey, consumerSecret);
    }

    public void setCallback(AuthorizationCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts the login on the UI thread; the request token is fetched in the background.
     */
    public void start(Activity activity) {
        // start must run before any other step, because it creates the prefs, handler and progress
        // dialog the later steps use.
        this.activity = activity;
        this.tokenPrefs = new TwitterPrefs(activity);
        // Created on the calling UI thread, so background threads hand their results back through
        // it.
        this.handler = new AuthHandler(this);
        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setMessage(activity.getString(CommonResources.progressMessage));
        this.progressDialog.show();
        new RequestTokenThread(this).start();
    }

    void setAccessToken() {
        // Call only after the exchange has set accessToken.
        this.twitter.setOAuthAccessToken(this.accessToken);
    }

    /**
     * The access token stage begins with the user authorizing the request token on the given
     * page; its callback url comes back through handleCallbackUrl.
     */
    void showLoginDialog(String url) {
        new TwitterLoginDialog(this.activity, url, new TwitterAuthCallback(this)).show();
    }

    void handleCallbackUrl(String url) {
        // The verifier comes from the callback URL's oauth_verifier parameter, and is null if that
        // parameter is absent.
        this.progressDialog.show();
        new AccessTokenThread(this, Uri.parse(url).getQueryParameter("oauth_verifier")).start();
    }
}
