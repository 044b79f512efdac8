/*
 * Adds nothing to ResultCallback; RefreshCallback extends it.
 */
package com.dradatro.android.webservice.callback;

public interface CompletionCallback extends ResultCallback {
}
