/*
 * Forwards a state change for one share target to the sharer's listener, posted on the UI thread
 * by AbstractSharer.onStateChanged.
 */
package com.dradatro.android.common.util;

class NotifyStateRunnable implements Runnable
{
	private final int shareTarget;
	final AbstractSharer sharer;

	NotifyStateRunnable(AbstractSharer sharer, int shareTarget)
	{
		this.sharer = sharer;
		this.shareTarget = shareTarget;
	}

	@Override
	public void run()
	{
		sharer.listener.onStateChanged(shareTarget);
	}
}
