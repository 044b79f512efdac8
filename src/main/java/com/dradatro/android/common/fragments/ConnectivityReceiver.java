package com.dradatro.android.common.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradatro.android.common.util.NetworkUtil;

/**
 * Broadcast receiver that refreshes the leaderboard overview when connectivity changes. It calls
 * updateView only while the fragment still has an activity that is not finishing, and only once a
 * network is available again.
 */
class ConnectivityReceiver extends BroadcastReceiver {
	final LeaderboardOverviewFragment fragment;

	ConnectivityReceiver(LeaderboardOverviewFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		Activity activity = fragment.getActivity();
		if (activity != null && !activity.isFinishing()) {
			if (NetworkUtil.isNetworkAvailable(activity)) {
				fragment.updateView();
			}
		}
	}
}
