/*
 * Base type for every event EventManager carries; it holds a nullable Integer priority that
 * callers can use to order events.
 */
package com.dradatro.android.common.util.event;

public abstract class PrioritizedEvent implements Comparable
{
	private Integer priority;
	
	@Override
	public int compareTo(Object another)
	{
		return this.comparePriority((PrioritizedEvent) another);
	}
	
	public PrioritizedEvent(Integer priority)
	{
		this.priority = priority;
	}
	
	/**
	 * If other is null the result is 1; if this priority is null it is -1. Otherwise the Integers
	 * are compared, so an event with priority 2 compared with one of priority 1 gives a positive
	 * result.
	 */
	public int comparePriority(PrioritizedEvent other)
	{
	    if (other != null)
		{
			if (this.priority != null)
			{
				return this.priority.compareTo(other.priority);
			}
			else return -1;
		}
	    else return 1;
	}
	
	public Integer getPriority()
	{
		return priority;
	}
}
