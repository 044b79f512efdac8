package com.dradatro.android.data;

/**
 * Callback of a request started by {@link HttpRequester}: gets the response body, or the reason it failed.
 */
public interface RequestCallback {

    /**
     * Called with the response body.
     * 
     * @param response
     *            the response
     */
    void a(String response);

    /**
     * Called when the request failed or timed out.
     * 
     * @param exception
     *            the exception
     */
    void a(Exception exception);
}
