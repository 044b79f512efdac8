/*
 * Delivers a failure event to the sharer's listener. AbstractSharer.onFailure posts it to the UI
 * thread only after checking that a listener is set.
 */
package com.dradatro.android.common.util;

class NotifyFailureRunnable implements Runnable
{
	private final int shareTarget;
	final AbstractSharer sharer;
	private final String message;

	NotifyFailureRunnable(AbstractSharer sharer, int shareTarget, String message)
	{
		this.sharer = sharer;
		this.shareTarget = shareTarget;
		this.message = message;
	}

	@Override
	public void run()
	{
		sharer.listener.onFailure(shareTarget, message);
	}
}
