/*
 * Adapts raw web-service callbacks for the app-settings call. On success it parses the body with
 * the converter and passes the parsed value to the result callback, or reports code -9 when
 * parsing yields null. Errors are forwarded unchanged, and both paths are logged while debug mode
 * is on.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceListener;

import java.util.Hashtable;

class AppSettingsResponseHandler implements WebServiceListener {
    private final MessageConverter converter;
    private final ResultCallback listener;

    AppSettingsResponseHandler(MessageConverter converter, ResultCallback listener) {
        this.converter = converter;
        this.listener = listener;
    }

    @Override // com.dradatro.android.webservice.callback.WebServiceListener
    public void onSuccess(int statusCode, String response, Hashtable<String, String> headers) {
        WebServiceLog.logDebug("WebService", "getAppSettings::onSuccess");
        // The converter parses the same text twice, once for this check and again for the value
        // passed on. An exception thrown by parseResponse is not caught here and leaves onSuccess.
        if (this.converter.parseResponse(response) != null) {
            this.listener.onSuccess(statusCode, this.converter.parseResponse(response));
        } else {
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
        }
    }

    @Override // com.dradatro.android.webservice.callback.WebServiceListener
    public void onError(int statusCode, Exception e, String response, Hashtable<String, String> headers) {
        WebServiceLog.logErrorWithThrowable("WebService", "getAppSettings::onError", e);
        this.listener.onError(statusCode, e, response);
    }
}
