/*
 * Delivers a share result to the sharer's listener on the UI thread, posted by
 * AbstractSharer.onResult. The listener field is read when run executes, not when the Runnable is
 * created.
 */
package com.dradatro.android.common.util;

class NotifyResultRunnable implements Runnable
{
	final AbstractSharer sharer;
	private final int shareTarget;
	private final boolean success;
	private final String message;

	NotifyResultRunnable(AbstractSharer sharer, int shareTarget, boolean success, String message)
	{
		this.sharer = sharer;
		this.shareTarget = shareTarget;
		this.success = success;
		this.message = message;
	}

	@Override
	public void run()
	{
		sharer.listener.onResult(shareTarget, success, message);
	}
}
