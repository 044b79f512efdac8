package com.dradatro.android.common.fragments;

import android.widget.AbsListView;

/**
 * Pages more leaderboard entries once scrolling stops. It does nothing while a load is running.
 * Near either end of the list it requests a range of up to 20 ranks beyond what the adapter holds.
 */
class LeaderBoardScrollListener implements AbsListView.OnScrollListener {
	final LeaderBoardFragment fragment;

	LeaderBoardScrollListener(LeaderBoardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		synchronized (fragment) {
			if (!fragment.loading && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)) {
				// Fires when the last visible row is within 10 of the end. With a maxRank of 40,
				// ranks 41 to 60 are requested.
				if (fragment.listView.getLastVisiblePosition() >= (fragment.listView.getCount() - 1 - 10)) {
					int start = fragment.adapter.getMaxRank() + 1;
					fragment.loadPageWithOffsets(1, start, start + 20 - 1);
				} else if (fragment.listView.getFirstVisiblePosition() <= 10 && !fragment.adapter.containsFirstEntry()) {
					// The start is held at 3 or above, and the lower bound never goes below rank
					// 2. A minRank of 50 loads ranks 30 to 49, and a minRank of 15 loads ranks 2
					// to 14.
					int start = Math.max(fragment.adapter.getMinRank(), 2 + 1);
					if (start > 1) {
						fragment.loadPageWithOffsets(1, Math.max(start - (20 - 1) - 1, 2), start - 1);
					}
				}
			}
		}
	}
}
