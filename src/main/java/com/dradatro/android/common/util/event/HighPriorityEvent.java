/*
 * Event whose priority is fixed at 2.
 */
package com.dradatro.android.common.util.event;

public class HighPriorityEvent extends PrioritizedEvent
{
	public HighPriorityEvent()
	{
		super(2);
	}
}
