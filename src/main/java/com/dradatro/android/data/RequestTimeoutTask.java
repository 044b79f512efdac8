package com.dradatro.android.data;

import java.util.TimerTask;

/**
 * Timer task for disconnecting the requests which last too long.
 */
class RequestTimeoutTask extends TimerTask {

    /** The request. */
    final RequestThread requestThread;

    /**
     * Instantiates a new timeout task.
     * 
     * @param request
     *            the request
     */
    RequestTimeoutTask(RequestThread request) {
        this.requestThread = request;
    }

    /**
     * Runs on the request's own timer thread.
     */
    @Override
    public void run() {
        // Locks the request so that checking the flag, marking the timeout and reporting happen as
        // one step against the request thread.
        synchronized (this.requestThread) {
            // A request that has already finished is left alone, so the callback fires only once.
            if (!this.requestThread.finished) {
                // Set before the abort, so the request thread, failing with the aborted request,
                // finds the flag and drops its result.
                this.requestThread.timedOut = true;
                
                try {
                    // Some request types cannot be aborted; the timeout is reported anyway.
                    this.requestThread.request.abort();
                } catch (UnsupportedOperationException e) {
                    // The request cannot be aborted; the timeout is still reported.
                }
                
                // Cancel timer.
                this.requestThread.timer.cancel();
                String errorMsg = "The ad connection timed out after " + this.requestThread.owner.timeoutMs + "ms";
                com.smartadserver.android.library.g.b.b(errorMsg);
                // The message carries the configured timeout, for example 5000 gives
                // "timeout(5000ms)".
                this.requestThread.callback.a(new com.smartadserver.android.library.a.b("Ad was not delivered before specified timeout(" + this.requestThread.owner.timeoutMs + "ms)"));
            }
        }
    }
}
