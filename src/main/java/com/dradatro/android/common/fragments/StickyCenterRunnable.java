package com.dradatro.android.common.fragments;

/**
 * Centers the sticky row of the leaderboard list; post it to the UI thread.
 */
class StickyCenterRunnable implements Runnable {

	final LeaderBoardRefreshThread holder;

	StickyCenterRunnable(LeaderBoardRefreshThread holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.fragment.listView.centerStickyView();
	}
}
