/*
 * Reports the outcome of the logout request to a ResultCallback; on success the body is ignored
 * and null is passed as the result.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceListener;

import java.util.Hashtable;

class LogoutCallback implements WebServiceListener {

    private final ResultCallback listener;

    LogoutCallback(final ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(final int code, final String data,
            final Hashtable<String, String> headers) {
        listener.onSuccess(code, null);

    }

    @Override
    public void onError(final int code, final Exception ex, final String data,
            final Hashtable<String, String> headers) {
        // Failures pass the server's code, exception and body through without logging.
        listener.onError(code, ex, data);

    }

}
