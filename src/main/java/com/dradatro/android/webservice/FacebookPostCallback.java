/*
 * Handles the first step of a two-step social post. The server's reply holds a target URL and post
 * fields, from which WebService.buildFacebookPostUrl builds a request that is queued with
 * FacebookPostListener. The outer ResultCallback is handed on to that listener for the second
 * step; this class only reports errors from the first.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceListener;

import java.util.Hashtable;

class FacebookPostCallback implements WebServiceListener {

    private final ResultCallback listener;

    private final String facebookToken;

    FacebookPostCallback(final ResultCallback listener,
            final String facebookToken) {
        this.listener = listener;
        this.facebookToken = facebookToken;
    }

    @Override
    public void onSuccess(final int code, final String data,
            final Hashtable<String, String> headers) {
        WebServiceLog.logDebug("WebService",
                "create facebook v2 post onSuccess");

        if (data != null && !data.equals("")) {
            // build post request url
            final String facebookUrl = WebService.buildFacebookPostUrl(data,
                    facebookToken);
            // A null URL means the reply was not the expected JSON; then nothing is queued and the
            // ResultCallback is not called.
            if (facebookUrl != null && !facebookUrl.equals("")) {
                final WebServiceRequest request = new WebServiceRequest(
                        facebookUrl, "POST", new Hashtable<String, String>(),
                        "", new FacebookPostListener(this, listener));
                RequestQueue.enqueue(request);
            }
        } else {
            listener.onError(-9, new Exception(
                    "response is null or empty, or unmarshalling exception"),
                    "response is null or empty, or unmarshalling exception");
        }

    }

    @Override
    public void onError(final int code, final Exception ex, final String data,
            final Hashtable<String, String> headers) {
        WebServiceLog.logError("WebService",
                "webService::createFacebookPost::onError");

        // The server's code is replaced by 500 for every first-step failure.
        listener.onError(500, ex, data);
    }

}
