/*
 * Per-listener gate that decides whether an event is delivered and whether the listener is dropped
 * afterward.
 */
package com.dradatro.android.common.util.event.filter;

import com.dradatro.android.common.util.event.PrioritizedEvent;

public interface EventFilter<T extends PrioritizedEvent>
{
	public boolean isOneShot();
	public boolean accepts(T event);
}
