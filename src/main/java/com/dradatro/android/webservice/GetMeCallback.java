/*
 * Passes the current user's profile, as parsed by the MessageConverter, to a ResultCallback after
 * a user-me request, logging each outcome.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceListener;

import java.util.Hashtable;

class GetMeCallback implements WebServiceListener {

    private final ResultCallback listener;

    private final MessageConverter converter;

    GetMeCallback(final ResultCallback listener,
            final MessageConverter converter) {
        this.listener = listener;
        this.converter = converter;
    }

    @Override
    public void onSuccess(final int code, final String data,
            final Hashtable<String, String> headers) {
        WebServiceLog.logDebug("WebService",
                "Login Succeed, get ME succeed");

        // No null check: a body the converter cannot parse reaches the caller as a success with a
        // null value, keeping the server's code.
        listener.onSuccess(code, converter.parseResponse(data));
    }

    @Override
    public void onError(final int code, final Exception ex, final String data,
            final Hashtable<String, String> headers) {
        // Errors keep the original code, exception and body.
        WebServiceLog.logErrorWithThrowable("WebService",
                "Login Succeed, get ME failed", ex);
        listener.onError(code, ex, data);

    }
}
