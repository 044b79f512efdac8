/*
 * Rebuilds the left leaderboard container from the repetitions adapter each time that adapter
 * reports a data change, by calling back into the overview fragment.
 */
package com.dradatro.android.common.fragments;

import android.database.DataSetObserver;

class AdapterChangeObserver extends DataSetObserver {
	final LeaderboardOverviewFragment fragment;

	AdapterChangeObserver(LeaderboardOverviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		fragment.populateList(fragment.leftGroup, fragment.repetitionsAdapter);
	}
}
