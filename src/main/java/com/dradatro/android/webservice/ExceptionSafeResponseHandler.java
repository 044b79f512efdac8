/*
 * Forwards raw web-service callbacks to an optional result callback, parsing a successful body
 * with the converter first. With a null callback, both success and error are dropped without any
 * call.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceListener;

import java.util.Hashtable;

class ExceptionSafeResponseHandler implements WebServiceListener {
    private final MessageConverter converter;
    private final ResultCallback listener;

    ExceptionSafeResponseHandler(ResultCallback listener, MessageConverter converter) {
        this.listener = listener;
        this.converter = converter;
    }

    @Override // com.dradatro.android.webservice.callback.WebServiceListener
    public void onSuccess(int statusCode, String response, Hashtable<String, String> headers) {
        if (this.listener != null) {
            try {
                // The try covers both parsing and the callback, so an exception from the caller's
                // own onSuccess also ends in onError with code -9 and the raw text.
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
