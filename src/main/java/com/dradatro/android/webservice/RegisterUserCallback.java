/*
 * Turns the reply to a registration request into a ResultCallback result, parsing the body with
 * the registration MessageConverter. A parsed object goes to onSuccess with the server's code. A
 * null parse becomes error -9, whose message and data are the same fixed text. Transport failures
 * are logged and forwarded unchanged.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceListener;

import java.util.Hashtable;

class RegisterUserCallback implements WebServiceListener {

    private final ResultCallback listener;

    private final MessageConverter converter;

    RegisterUserCallback(final MessageConverter converter,
            final ResultCallback listener) {
        this.converter = converter;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final int code, final String data,
            final Hashtable<String, String> headers) {
        WebServiceLog.logDebug("WebService", "registerUser::onSuccess");
        final Object response = converter.parseResponse(data);
        if (response == null) {
            listener.onError(-9, new Exception(
                    "response is null or empty, or unmarshalling exception"),
                    "response is null or empty, or unmarshalling exception");
        } else {
            // The object parsed once above is reused, so the converter runs only once per reply.
            listener.onSuccess(code, response);
        }
    }

    @Override
    public void onError(final int code, final Exception exception,
            final String data, final Hashtable<String, String> headers) {
        WebServiceLog.logErrorWithThrowable("WebService",
                "registerUser::onError", exception);
        listener.onError(code, exception, data);
    }
}
