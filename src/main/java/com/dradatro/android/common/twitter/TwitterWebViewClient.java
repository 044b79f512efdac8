/*
 * Drives a login dialog from its web view: it catches the callback redirect, limits which URLs
 * load, reports page errors and shows progress while loading.
 */
package com.dradatro.android.common.twitter;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradatro.android.common.util.logging.AppLog;

class TwitterWebViewClient extends WebViewClient {
    final TwitterLoginDialog dialog;

    TwitterWebViewClient(TwitterLoginDialog twitterLoginDialog) {
        this.dialog = twitterLoginDialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean override = true;
        AppLog.debug("Twitter-WebView", "Redirecting URL " + url);
        // The callback redirect goes to the listener and closes the dialog; it is never loaded.
        if (url.startsWith("twitterapp://connect")) {
            this.dialog.listener.onCallbackUrl(url);
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        } else if (url.startsWith("authorize")) {
            override = false;
        } else if (url.startsWith("https://api.twitter.com")) {
            override = false;
        }
        return override;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AppLog.debug("Twitter-WebView", "Page error: " + description);
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Any page error ends the flow: the listener is told and the dialog closed.
        this.dialog.listener.onError(description);
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        AppLog.debug("Twitter-WebView", "Loading URL: " + url);
        super.onPageStarted(view, url, favicon);
        // Progress is shown only while the dialog is on screen.
        if (this.dialog.isShowing()) {
            this.dialog.progressDialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String title = this.dialog.webView.getTitle();
        // Keeps the "Twitter" title unless the page has a non-empty one.
        if (title != null && title.length() > 0) {
            this.dialog.titleView.setText(title);
        }
        if (this.dialog.progressDialog.isShowing()) {
            this.dialog.progressDialog.dismiss();
        }
    }
}
