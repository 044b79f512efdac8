package com.dradatro.android.common.util.events;

import com.dradatro.android.common.util.event.PrioritizedEvent;

/**
 * Fired when the user is reset (logged out) with the id the user had; its priority is 1.
 */
public class UserResetEvent extends PrioritizedEvent
{
	private final long userId;

	public UserResetEvent(long userId)
	{
		super(1);
		this.userId = userId;
	}
}
