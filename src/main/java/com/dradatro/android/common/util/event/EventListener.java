/*
 * Callback that EventManager invokes with each event that passes the listener's filter.
 */
package com.dradatro.android.common.util.event;

public interface EventListener<T extends PrioritizedEvent>
{
	public void onEvent(T event);
}
