package com.dradatro.android.webservice;

/**
 * Takes requests from the head of the queue and dispatches them until stopRequested.
 */
class RequestWorkerThread extends Thread {
    RequestWorkerThread() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        RequestQueue.workerRunning = true;
        RequestQueue.stopRequested = false;
        while (!RequestQueue.stopRequested) {
            // Waits only when empty; a wake-up with nothing queued just loops. The check is made
            // under the lock, so a notify between the check and the wait is not lost.
            synchronized (RequestQueue.queueLock) {
                if (RequestQueue.pendingRequests.isEmpty()) {
                    try {
                        RequestQueue.queueLock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            if (!RequestQueue.stopRequested && !RequestQueue.pendingRequests.isEmpty()) {
                WebServiceRequest request = RequestQueue.pendingRequests.firstElement();
                // Removal is by object, so the first equal entry is removed.
                RequestQueue.pendingRequests.remove(request);
                RequestQueue.dispatch(request);
            }
        }
        // The empty-queue listener fires only after the loop stops, not whenever the queue drains.
        RequestQueue.workerRunning = false;
        if (RequestQueue.queueListener != null) {
            RequestQueue.queueListener.onQueueEmpty();
        }
    }
}
