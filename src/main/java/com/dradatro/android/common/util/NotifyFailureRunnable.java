package com.dradatro.android.common.util;

class NotifyFailureRunnable implements Runnable
{
	private final int state;
	final AbstractSharer sharer;
	private final String message;

	NotifyFailureRunnable(AbstractSharer sharer, int state, String message)
	{
		this.sharer = sharer;
		this.state = state;
		this.message = message;
	}

	@Override
	public void run()
	{
		// Delivered on the UI thread.
		sharer.listener.onFailure(state, message);
	}
}
