/*
 * Event with priority 1 that carries the new user id. LoginNetworkListener fires it when the
 * logged-in id changes.
 */
package com.dradatro.android.common.util.event;

public class UserChangedEvent extends PrioritizedEvent
{
	private final long userId;
	
	public UserChangedEvent(long userId)
	{
		super(1);
		this.userId = userId;
	}
}
