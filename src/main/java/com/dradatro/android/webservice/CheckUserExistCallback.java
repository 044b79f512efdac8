/*
 * Turns the raw reply of the user-exists check into a ResultCallback result. On success the
 * MessageConverter parses the body once and the parsed object is forwarded. A null parse becomes
 * error -9, with the same text as both exception message and data. Transport errors are logged and
 * passed through with their original code.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceListener;

import java.util.Hashtable;

class CheckUserExistCallback implements WebServiceListener {

    private final ResultCallback listener;

    private final MessageConverter converter;

    CheckUserExistCallback(final MessageConverter converter,
            final ResultCallback listener) {
        this.converter = converter;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final int code, final String data,
            final Hashtable<String, String> headers) {
        WebServiceLog.logDebug("WebService", "checkUserExists::onSuccess!");

        final Object response = converter.parseResponse(data);
        // Null here means the converter could not produce an object, whether from an empty body or
        // a parse failure.
        if (response == null) {
            listener.onError(-9, new Exception(
                    "response is null or empty, or unmarshalling exception"),
                    "response is null or empty, or unmarshalling exception");
        } else {
            listener.onSuccess(code, response);
        }
    }

    @Override
    public void onError(final int code, final Exception exception,
            final String data, final Hashtable<String, String> headers) {
        WebServiceLog.logErrorWithThrowable("WebService",
                "checkUserExists::onError!", exception);
        listener.onError(code, exception, data);

    }
}
