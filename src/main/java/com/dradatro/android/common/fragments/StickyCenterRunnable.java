package com.dradatro.android.common.fragments;

/**
 * Runnable that centers the sticky view in the list of the leaderboard fragment owned by its
 * refresh thread.
 */
class StickyCenterRunnable implements Runnable {

	final LeaderBoardRefreshThread refreshThread;

	StickyCenterRunnable(LeaderBoardRefreshThread refreshThread) {
		this.refreshThread = refreshThread;
	}

	@Override
	public void run() {
		refreshThread.fragment.listView.centerStickyView();
	}
}
