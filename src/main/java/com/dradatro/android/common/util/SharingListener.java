/*
 * Callbacks a sharer raises per share target: state changes, failures with a message, and results
 * with a success flag.
 */
package com.dradatro.android.common.util;

public interface SharingListener
{
	public void onStateChanged(int shareTarget);

	public void onFailure(int shareTarget, String data);

	public void onResult(int shareTarget, boolean success, String data);
}
