/*
 * Runnable that hands one event to one listener, so that EventManager.fireAsync can run the
 * listener's onEvent on its thread pool instead of the caller's thread.
 */
package com.dradatro.android.common.util.event;

class AsyncEventTask implements Runnable
{
    final EventManager eventManager;
	private final EventListener listener;
	private final PrioritizedEvent event;
	
	AsyncEventTask(EventManager eventManager, EventListener listener, PrioritizedEvent event)
	{
        this.eventManager = eventManager;
        this.listener = listener;
		this.event = event;
	}
	
	public void run()
	{
		// Any exception from the listener is thrown on the pool thread, not back to the code that
		// fired the event.
		this.listener.onEvent(this.event);
	}
}
