/*
 * Relays the outcome of a password reset to a ResultCallback, logging each outcome; the client
 * reads no payload from the reset reply.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceListener;

import java.util.Hashtable;

class ResetPasswordCallback implements WebServiceListener {

    private final ResultCallback listener;

    ResetPasswordCallback(final ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(final int code, final Exception ex, final String data,
            final Hashtable<String, String> headers) {
        WebServiceLog.logErrorWithThrowable("WebService",
                "Reset Password Failed!", ex);

        listener.onError(code, ex, data);

    }

    @Override
    public void onSuccess(final int code, final String data,
            final Hashtable<String, String> headers) {
        WebServiceLog.logDebug("WebService", "Reset Password Succeed!");
        // The body is ignored and null is the success value, matching the converter's Void
        // response type in WebService.resetPassword.
        listener.onSuccess(code, null);
    }
}
