/*
 * Completes a login request by parsing the reply with whichever login converter WebService holds.
 * It forwards the user object to the ResultCallback, or error -9 when parsing yields null.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceListener;

import java.util.Hashtable;

class LoginCallback implements WebServiceListener {

    private final ResultCallback listener;

    LoginCallback(final ResultCallback callback) {
        listener = callback;
    }

    @Override
    public void onError(final int code, final Exception ex, final String data,
            final Hashtable<String, String> headers) {
        WebServiceLog.logErrorWithThrowable("WebService", "Login Failed!", ex);

        listener.onError(code, ex, data);
    }

    @Override
    public void onSuccess(final int code, final String response,
            final Hashtable<String, String> headers) {
        WebServiceLog.logDebug("WebService", "Login Succeed!");

        // The converter is read at reply time, not when the request was built, so it must match
        // the one loginRequest chose. loginConverter wins whenever it is set; otherwise
        // facebookLoginConverter is used and must be non-null.
        final boolean isUserLogin = WebService.loginConverter != null;
        final Object user = isUserLogin ? WebService.loginConverter
                .parseResponse(response) : WebService.facebookLoginConverter
                .parseResponse(response);
        if (user == null) {
            listener.onError(-9, new Exception(
                    "response is null or empty, or unmarshalling exception"),
                    "response is null or empty, or unmarshalling exception");
        } else {
            listener.onSuccess(code, user);
        }
    }
}
