/*
 * Forwards raw web-service callbacks to an optional result callback, parsing a successful body
 * with the converter first. A null callback drops both events, and errors pass through with their
 * own status code.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceListener;

import java.util.Hashtable;

class GuardedResponseHandler implements WebServiceListener {
    private final MessageConverter converter;
    private final ResultCallback listener;

    GuardedResponseHandler(ResultCallback listener, MessageConverter converter) {
        this.listener = listener;
        this.converter = converter;
    }

    @Override // com.dradatro.android.webservice.callback.WebServiceListener
    public void onSuccess(int statusCode, String response, Hashtable<String, String> headers) {
        if (this.listener != null) {
            try {
                // Parsing and the callback share one try, so a parse failure or an exception
                // thrown by the callback's onSuccess is reported as onError with code -9 and the
                // raw response.
                this.listener.onSuccess(statusCode, this.converter.parseResponse(response));
            } catch (Exception e) {
                this.listener.onError(-9, e, response);
            }
        }
    }

    @Override // com.dradatro.android.webservice.callback.WebServiceListener
    public void onError(int statusCode, Exception e, String response, Hashtable<String, String> headers) {
        if (this.listener != null) {
            this.listener.onError(statusCode, e, response);
        }
    }
}
