/*
 * Raw web-service outcome with status code, body and response headers; FacebookPostListener adapts
 * it.
 */
package com.dradatro.android.webservice.callback;

import java.util.Hashtable;

public interface WebServiceListener {
    void onError(int statusCode, Exception exception, String response, Hashtable<String, String> headers);

    void onSuccess(int statusCode, String response, Hashtable<String, String> headers);
}
