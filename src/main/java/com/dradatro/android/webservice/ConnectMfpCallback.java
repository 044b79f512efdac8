/*
 * Forwards the outcome of the connect request to a ResultCallback, passing the converter's parse
 * of the body as the success value without logging.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceListener;

import java.util.Hashtable;

class ConnectMfpCallback implements WebServiceListener {

    private final ResultCallback listener;

    private final MessageConverter converter;

    ConnectMfpCallback(final ResultCallback listener,
            final MessageConverter converter) {
        this.listener = listener;
        this.converter = converter;
    }

    @Override
    public void onSuccess(final int code, final String data,
            final Hashtable<String, String> headers) {
        // Unlike the other parsing callbacks, a null parse is not turned into an error, so the
        // caller may receive a null success value.
        listener.onSuccess(code, converter.parseResponse(data));

    }

    @Override
    public void onError(final int code, final Exception ex, final String data,
            final Hashtable<String, String> headers) {
        listener.onError(code, ex, data);

    }

}
