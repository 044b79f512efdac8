/*
 * Runnable that fires a new HighPriorityEvent through the EventManager singleton each time it
 * runs, and keeps the badge fragment it was built for.
 */
package com.dradatro.android.common.fragments;

import com.dradatro.android.common.util.event.EventManager;
import com.dradatro.android.common.util.event.HighPriorityEvent;

class BadgeFireRunnable implements Runnable {
	
	final BadgeFragment badgeFragment;

	BadgeFireRunnable(BadgeFragment fragment) {
		badgeFragment = fragment;
	}

	@Override
	public void run() {
		EventManager.getInstance().fire(new HighPriorityEvent());
	}
}
