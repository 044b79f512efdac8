package com.dradatro.android.data;

import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Thread that executes one request of {@link HttpRequester} and hands the outcome to its callback once, unless
 * the timeout task {@link RequestTimeoutTask} has reported a timeout before.
 */
class RequestThread extends Thread {

    /** The timer of the timeout task. */
    final Timer timer = new Timer(true);

    /** The request owner, holding the url and the timeout. */
    final HttpRequester owner;

    /** The http request. */
    final HttpUriRequest request;

    /** The callback. */
    final RequestCallback callback;

    /** The client, or null for a default one. */
    private final HttpClient client;

    /** Set by the timeout task once the timeout has been reported. */
    boolean timedOut;

    /** Set once the request has finished. */
    boolean finished;

    /**
     * Instantiates a new request thread.
     * 
     * @param owner
     *            the owner
     * @param request
     *            the request
     * @param callback
     *            the callback
     * @param client
     *            the client
     */
    RequestThread(HttpRequester owner, HttpUriRequest request, RequestCallback callback, HttpClient client) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
        this.client = client;
    }

    @Override
    public void run() {
        // The timeout counts from the start of run; without it, only the client's own limits
        // apply.
        if (this.owner.timeoutMs > 0) {
            this.timer.schedule(new RequestTimeoutTask(this), this.owner.timeoutMs);
        }
        String response = null;
        Exception error = null;
        try {
            // A null client gets a fresh DefaultHttpClient for this request alone, so nothing is
            // shared between such requests.
            HttpResponse httpResponse = (this.client != null ? this.client : new DefaultHttpClient()).execute(this.request);
            // A response without an entity is reported as the empty string, not null.
            response = httpResponse.getEntity() != null ? EntityUtils.toString(httpResponse.getEntity()) : "";
        } catch (Exception e) {
            error = e;
        }
        // Same lock as RequestTimeoutTask: whichever side takes it first reports, and the other
        // stays silent.
        synchronized (this) {
            if (this.timedOut) {
                // The timeout has already been reported, so this result is dropped.
                return;
            }
            this.finished = true;
            // Stops the pending timeout task so it cannot fire after this point.
            this.timer.cancel();
        }
        // The callback runs outside the lock, on this request thread.
        if (error != null) {
            this.callback.a(error);
        } else {
            this.callback.a(response);
        }
    }
}
