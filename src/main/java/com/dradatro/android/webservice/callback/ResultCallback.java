/*
 * Reports an outcome: an error with code and exception, or a success.
 */
package com.dradatro.android.webservice.callback;

public interface ResultCallback {
    void onError(int statusCode, Exception exception, String response);

    void onSuccess(int statusCode, Object response);
}
