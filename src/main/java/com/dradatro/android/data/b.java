package com.dradatro.android.data;

import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Thread that executes one request of {@link a} and hands the outcome to its callback once, unless
 * the timeout task {@link c} has reported a timeout before.
 */
class b extends Thread {

    /** The timer of the timeout task. */
    final Timer a_3 = new Timer(true);

    /** The request owner, holding the url and the timeout. */
    final a b;

    /** The http request. */
    final HttpUriRequest c;

    /** The callback. */
    final d d;

    /** The client, or null for a default one. */
    private final HttpClient e;

    /** Set by the timeout task once the timeout has been reported. */
    boolean f;

    /** Set once the request has finished. */
    boolean g;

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
    b(a owner, HttpUriRequest request, d callback, HttpClient client) {
        this.b = owner;
        this.c = request;
        this.d = callback;
        this.e = client;
    }

    @Override
    public void run() {
        if (this.b.c > 0) {
            this.a_3.schedule(new c(this), this.b.c);
        }
        String response = null;
        Exception error = null;
        try {
            HttpResponse httpResponse = (this.e != null ? this.e : new DefaultHttpClient()).execute(this.c);
            response = httpResponse.getEntity() != null ? EntityUtils.toString(httpResponse.getEntity()) : "";
        } catch (Exception e) {
            error = e;
        }
        synchronized (this) {
            if (this.f) {
                return;
            }
            this.g = true;
            this.a_3.cancel();
        }
        if (error != null) {
            this.d.a(error);
        } else {
            this.d.a(response);
        }
    }
}
