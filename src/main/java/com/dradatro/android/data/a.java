package com.dradatro.android.data;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * This class is used for executing HTTP requests to the server within the ad requesting flow.
 * <p>
 * The request is executed in a separate thread and, thus, is not blocking. The result is delivered to the associated {@link d}
 * callback. <br>
 * An instance of {@link HttpGet} or {@link HttpPost} can be used.
 * 
 */
public class a {

    /** The url. */
    String b;
    
    /** The timeout in milliseconds. */
    int c;

    /**
     * Instantiates a new request.
     * 
     * @param url
     *            the url
     * @param timeoutMs
     *            the timeout in milliseconds
     */
    public a(String url, int timeoutMs) {
        this.b = url;
        this.c = timeoutMs;
    }

    /**
     * Instantiates a new request.
     * 
     * @param url
     *            the url
     */
    public a(String url) {
        // A timeout of 0 is passed through unchanged to the request thread.
        this(url, 0);
    }

    /**
     * Triggers HTTP Get request execution.
     * 
     * @param httpRequest
     *            the http request
     * @param callback
     *            the callback
     */
    public void a(HttpGet httpRequest, d callback) {
        // Uses whatever client was last set; if none was set, null is handed to the thread.
        a(httpRequest, callback, this.a);
    }

    /**
     * Triggers HTTP Post request execution.
     * 
     * @param httpRequest
     *            the http request
     * @param callback
     *            the callback
     */
    public void a(HttpPost httpRequest, d callback) {
        a(httpRequest, callback, this.a);
    }

    // ---- Private

    /**
     * Start request.
     * 
     * @param httpRequest
     *            the http request
     * @param callback
     *            the callback
     * @param client
     *            the client
     */
    private void a(HttpUriRequest httpRequest, d callback, HttpClient client) {
        b requestThread = null;
        
        // Each call starts a new thread, so the caller returns at once and the result arrives only
        // through the callback.
        requestThread = new b(this, httpRequest, callback, client);

        requestThread.start();
    }

    /** The client. */
    private HttpClient a;

    /**
     * Sets the client used for the requests.
     * 
     * @param client
     *            the client
     */
    public void a(HttpClient client) {
        // Affects only requests started after this call, since the client is read when a request
        // starts.
        this.a = client;
    }
}
