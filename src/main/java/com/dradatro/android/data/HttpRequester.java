package com.dradatro.android.data;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * This class is used for executing HTTP requests to the server within the ad requesting flow.
 * <p>
 * The request is executed in a separate thread and, thus, is not blocking. The result is delivered to the associated {@link RequestCallback}
 * callback. <br>
 * An instance of {@link HttpGet} or {@link HttpPost} can be used.
 * 
 */
public class HttpRequester {

    /** The url. */
    String url;
    
    /** The timeout in milliseconds. */
    int timeoutMs;

    /**
     * Instantiates a new request.
     * 
     * @param url
     *            the url
     * @param timeoutMs
     *            the timeout in milliseconds
     */
    public HttpRequester(String url, int timeoutMs) {
        this.url = url;
        // Zero or less means no timeout, since RequestThread schedules the timeout task only for
        // positive values.
        this.timeoutMs = timeoutMs;
    }

    /**
     * Instantiates a new request.
     * 
     * @param url
     *            the url
     */
    public HttpRequester(String url) {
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
    public void get(HttpGet httpRequest, RequestCallback callback) {
        // Uses whatever client was last set; if none was set, null is handed to the thread.
        execute(httpRequest, callback, this.client);
    }

    /**
     * Triggers HTTP Post request execution.
     * 
     * @param httpRequest
     *            the http request
     * @param callback
     *            the callback
     */
    public void post(HttpPost httpRequest, RequestCallback callback) {
        // Same path as get; only the request type differs.
        execute(httpRequest, callback, this.client);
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
    private void execute(HttpUriRequest httpRequest, RequestCallback callback, HttpClient client) {
        RequestThread requestThread = null;
        
        // Each call starts a new thread, so the caller returns at once and the result arrives only
        // through the callback.
        requestThread = new RequestThread(this, httpRequest, callback, client);

        // Each thread owns its own timer, so concurrent requests time out independently.
        requestThread.start();
    }

    /** The client. */
    private HttpClient client;

    /**
     * Sets the client used for the requests.
     * 
     * @param client
     *            the client
     */
    public void setClient(HttpClient client) {
        // Affects only requests started after this call, since the client is read when a request
        // starts.
        this.client = client;
    }
}
