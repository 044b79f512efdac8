package com.dradatro.android.webservice;

class SessionCleaner implements QueueEmptyListener {
    @Override
    public void onQueueEmpty() {
        // Refreshes the pending client once, then drops it, so later empty-queue events do nothing
        // until it is set again.
        if (WebService.sharedClient != null) {
            WebService.sharedClient.refresh();
            WebService.sharedClient = null;
        }
    }
}
