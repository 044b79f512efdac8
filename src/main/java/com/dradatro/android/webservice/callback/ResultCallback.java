package com.dradatro.android.webservice.callback;

/**
 * Result of an operation, with the headers already removed.
 */
public interface ResultCallback {
    void onError(int i, Exception exception, String str);

    void onSuccess(int i, Object obj);
}
