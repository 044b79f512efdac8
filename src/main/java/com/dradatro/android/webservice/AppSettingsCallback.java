/*
 * Bridges a raw WebServiceListener to a ResultCallback for a GET whose JSON body the given
 * MessageConverter turns into an object; WebService.getMeApps uses it. A parse result of null is
 * reported as error code -9 instead of success, and transport errors are logged and passed on
 * unchanged.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceListener;

import java.util.Hashtable;

class AppSettingsCallback implements WebServiceListener {

    private final ResultCallback listener;

    private final MessageConverter converter;

    AppSettingsCallback(final MessageConverter converter,
            final ResultCallback listener) {
        this.listener = listener;
        this.converter = converter;
    }

    @Override
    public void onSuccess(final int code, final String data,
            final Hashtable<String, String> headers) {
        WebServiceLog.logDebug("WebService", "getAppSettings::onSuccess");

        final Object response = converter.parseResponse(data);
        // A null parse covers an empty body as well as a failed unmarshal, so callers get an error
        // rather than a null success value.
        if (response == null) {
            listener.onError(-9, new Exception(
                    "response is null or empty, or unmarshalling exception"),
                    "response is null or empty, or unmarshalling exception");
        } else {
            listener.onSuccess(code, converter.parseResponse(data));
        }

    }

    @Override
    public void onError(final int code, final Exception ex, final String data,
            final Hashtable<String, String> headers) {
        WebServiceLog.logErrorWithThrowable("WebService",
                "getAppSettings::onError", ex);

        listener.onError(code, ex, data);

    }
}
