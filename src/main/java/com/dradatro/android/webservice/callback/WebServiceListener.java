package com.dradatro.android.webservice.callback;

import java.util.Hashtable;

/**
 * Receives the raw outcome of a web service call, including the response headers.
 */
public interface WebServiceListener {
    void onError(int i, Exception exception, String str, Hashtable<String, String> hashtable);

    void onSuccess(int i, String str, Hashtable<String, String> hashtable);
}
