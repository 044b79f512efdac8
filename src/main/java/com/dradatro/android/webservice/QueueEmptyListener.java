/*
 * Callback run by the request worker thread after its loop stops.
 */
package com.dradatro.android.webservice;

public interface QueueEmptyListener {
    void onQueueEmpty();
}
