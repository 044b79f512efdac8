/*
 * Adapts a WebServiceListener result to a ResultCallback for a Facebook post and drops the
 * response headers. On success it passes the status and body unchanged. On error it reports a
 * fixed code of its own, and it logs both outcomes.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceListener;

import java.util.Hashtable;

class FacebookPostListener implements WebServiceListener {
    private final ResultCallback callback;
    final FacebookPostCallback postCallback;

    FacebookPostListener(FacebookPostCallback postCallback, ResultCallback callback) {
        this.postCallback = postCallback;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String resultData, Hashtable<String, String> headers) {
        WebServiceLog.logDebug("WebService", "facebook post v2 successfull!");
        this.callback.onSuccess(statusCode, resultData);
    }

    @Override
    public void onError(int statusCode, Exception exception, String message, Hashtable<String, String> headers) {
        // The server's statusCode is replaced by -8, so the caller never sees the HTTP status of a
        // failed post.
        this.callback.onError(-8, exception, message);
        WebServiceLog.logError("WebService", "facebook post v2 error!");
    }
}
