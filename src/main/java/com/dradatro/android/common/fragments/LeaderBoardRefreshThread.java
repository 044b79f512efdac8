package com.dradatro.android.common.fragments;

import android.app.Activity;

/**
 * Started after a full reload: waits for the list to lay out its new rows, then centres the sticky
 * row on the UI thread.
 */
class LeaderBoardRefreshThread extends Thread {
	final LeaderBoardFragment fragment;

	LeaderBoardRefreshThread(LeaderBoardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			// 300 ms gives the list time to lay out its new rows. An interruption cancels the
			// centring.
			Thread.sleep(300);
		} catch (InterruptedException e) {
			return;
		}
		Activity activity = fragment.getActivity();
		// By now the fragment may be detached or its activity finishing; in either case nothing
		// runs.
		if (activity != null && !activity.isFinishing()) {
			activity.runOnUiThread(new StickyCenterRunnable(this));
		}
	}
}
