package com.dradatro.android.common.fragments;

/**
 * Runnable that calls updateView on the overview fragment held by its UserIdChangedObserver host.
 */
class RefreshRunnable implements Runnable {
	final UserIdChangedObserver host;

	RefreshRunnable(UserIdChangedObserver host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.fragment.updateView();
	}
}
