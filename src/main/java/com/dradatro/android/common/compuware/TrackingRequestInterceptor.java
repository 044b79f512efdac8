/*
 * Adds the monitoring agent's header to each request, with the tracker's innermost open action tag
 * as its value.
 */
package com.dradatro.android.common.compuware;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

import com.monitor.agent.core.data.Tracer;

class TrackingRequestInterceptor implements HttpRequestInterceptor {
    final CompuwareTracker tracker;

    TrackingRequestInterceptor(CompuwareTracker compuwareTracker) {
        this.tracker = compuwareTracker;
    }

    public void process(HttpRequest request, HttpContext context) {
        // The value is null when no action is open.
        request.addHeader(Tracer.getHeaderName(), this.tracker.actionStack.size() > 0 ? this.tracker.actionStack.peek() : null);
    }
}
