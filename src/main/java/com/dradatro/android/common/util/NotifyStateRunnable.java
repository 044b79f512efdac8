package com.dradatro.android.common.util;

class NotifyStateRunnable implements Runnable
{
	private final int state;
	final AbstractSharer sharer;

	NotifyStateRunnable(AbstractSharer sharer, int state)
	{
		this.sharer = sharer;
		this.state = state;
	}

	@Override
	public void run()
	{
		// listener is read when the runnable runs, so it must still be set then.
		sharer.listener.onStateChanged(state);
	}
}
