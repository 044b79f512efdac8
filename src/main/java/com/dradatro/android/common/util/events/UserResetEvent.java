package com.dradatro.android.common.util.events;

import com.dradatro.android.common.util.event.PrioritizedEvent;

/**
 * Fired when the user is reset (logged out); it carries the user's id as it stands after the reset,
 * which is the default id. Its priority is 1.
 */
public class UserResetEvent extends PrioritizedEvent
{
	private final long userId;

	public UserResetEvent(long userId)
	{
		// Every reset event has the fixed priority 1.
		super(1);
		this.userId = userId;
	}
}
