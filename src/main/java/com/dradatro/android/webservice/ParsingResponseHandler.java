/*
 * Forwards raw web-service callbacks to an optional result callback, parsing a successful body
 * with the converter first. Unlike the guarded handlers, nothing is caught, so an exception from
 * parseResponse or from the callback leaves onSuccess. A null parse result is passed on as it is.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceListener;

import java.util.Hashtable;

class ParsingResponseHandler implements WebServiceListener {
    private final MessageConverter converter;
    private final ResultCallback listener;

    ParsingResponseHandler(ResultCallback listener, MessageConverter converter) {
        this.listener = listener;
        this.converter = converter;
    }

    @Override // com.dradatro.android.webservice.callback.WebServiceListener
    public void onSuccess(int statusCode, String response, Hashtable<String, String> headers) {
        if (this.listener != null) {
            this.listener.onSuccess(statusCode, this.converter.parseResponse(response));
        }
    }

    @Override // com.dradatro.android.webservice.callback.WebServiceListener
    public void onError(int statusCode, Exception e, String response, Hashtable<String, String> headers) {
        if (this.listener != null) {
            this.listener.onError(statusCode, e, response);
        }
    }
}
