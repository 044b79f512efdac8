/*
 * Completion callback that can also receive a refresh() request.
 */
package com.dradatro.android.webservice.callback;

public interface RefreshCallback extends CompletionCallback {
    void refresh();
}
