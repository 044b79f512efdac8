package com.dradatro.android.common.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles taps on the leaderboard list. Only the row at the adapter's sticky position reacts,
 * measured after the header views are subtracted. Inside the adapter's count it centers the sticky
 * view. Otherwise it loads page 2, unless request 2 is already loading.
 */
class LeaderBoardItemClickListener implements AdapterView.OnItemClickListener {
	final LeaderBoardFragment fragment;

	LeaderBoardItemClickListener(LeaderBoardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Locks on the fragment, as the scroll listener does, so loading state is read
		// consistently.
		synchronized (fragment) {
			if ((position - fragment.listView.getHeaderViewsCount()) == fragment.adapter.getStickyPosition()) {
				if ((position >= 0) && (position < fragment.adapter.getCount())) {
					fragment.listView.centerStickyView();
				} else if ((fragment.currentRequestId != 2) || !fragment.loading) {
					fragment.loadPage(2);
				}
			}
		}
	}
}
