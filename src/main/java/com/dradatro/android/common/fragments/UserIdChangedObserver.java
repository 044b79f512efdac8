package com.dradatro.android.common.fragments;

import android.app.Activity;

import gueei.binding.IObservable;
import gueei.binding.Observer;

import java.util.Collection;

/**
 * Refreshes the overview on the UI thread when the user id changes, i.e. on login or logout.
 */
class UserIdChangedObserver implements Observer {
	final LeaderboardOverviewFragment fragment;

	UserIdChangedObserver(LeaderboardOverviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPropertyChanged(IObservable<?> prop, Collection<Object> initiators) {
		// The change may arrive on any thread, so the refresh is posted to the UI thread. It is
		// skipped once the fragment has no live activity.
		Activity activity = fragment.getActivity();
		if (activity != null && !activity.isFinishing()) {
			activity.runOnUiThread(new RefreshRunnable(this));
		}
	}
}
