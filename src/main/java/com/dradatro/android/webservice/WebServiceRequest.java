/*
 * One queued call: URL, method string, params and optional body, plus the caller's
 * responseHandler. RequestQueue sets internalHandler at dispatch, and retryCount and
 * originalRequest carry the login-retry state that the retrying handler reads.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.WebServiceListener;

import java.util.Hashtable;

public class WebServiceRequest {
    public WebServiceListener internalHandler;
    public String method;
    public WebServiceRequest originalRequest;
    public Hashtable<String, String> params;
    public int retryCount;
    public WebServiceListener responseHandler;
    public String url;

    public WebServiceRequest(String url, String method, Hashtable<String, String> params, String body, WebServiceListener responseHandler) {
        this.body = body;
        this.url = url;
        this.params = params;
        this.responseHandler = responseHandler;
        this.method = method;
        this.retryCount = 0;
    }

    public String body;
}
