package com.dradatro.android.data;

import java.util.TimerTask;

/**
 * Timer task for disconnecting the requests which last too long.
 */
class c extends TimerTask {

    /** The request. */
    final b a_3;

    /**
     * Instantiates a new timeout task.
     * 
     * @param request
     *            the request
     */
    c(b request) {
        this.a_3 = request;
    }

    @Override
    public void run() {
        // Locks the request so that checking the flag, marking the timeout and reporting happen as
        // one step against the request thread.
        synchronized (this.a_3) {
            // A request that has already finished is left alone, so the callback fires only once.
            if (!this.a_3.g) {
                this.a_3.f = true;
                
                try {
                    // Some request types cannot be aborted; the timeout is reported anyway.
                    this.a_3.c.abort();
                } catch (UnsupportedOperationException e) {
                    // The request cannot be aborted; the timeout is still reported.
                }
                
                // Cancel timer.
                this.a_3.a_3.cancel();
                String errorMsg = "The ad connection timed out after " + this.a_3.b.c + "ms";
                com.smartadserver.android.library.g.b.b(errorMsg);
                // The message carries the configured timeout, for example 5000 gives
                // "timeout(5000ms)".
                this.a_3.d.a(new com.smartadserver.android.library.a.b("Ad was not delivered before specified timeout(" + this.a_3.b.c + "ms)"));
            }
        }
    }
}
