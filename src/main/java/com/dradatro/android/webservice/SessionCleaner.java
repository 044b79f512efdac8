package com.dradatro.android.webservice;

class SessionCleaner implements QueueEmptyListener {
    @Override
    public void onQueueEmpty() {
        // Refreshes the pending callback once, then drops it, so later empty-queue events do
        // nothing until it is set again.
        if (WebService.pendingRefresh != null) {
            WebService.pendingRefresh.refresh();
            WebService.pendingRefresh = null;
        }
    }
}
