package com.dradatro.android.common.fragments;

import android.content.Intent;
import android.view.View;

import com.dradatro.android.common.ViewIds;
import com.dradatro.android.common.ui.activities.LeaderboardActivity;

/**
 * Opens LeaderboardActivity when a leaderboard section is tapped. It passes the extra "type" as 0
 * for the left container and 1 for any other view. In the overview fragment, the only other view
 * is the right container.
 */
class LeaderboardClickListener implements View.OnClickListener {
	final LeaderboardOverviewFragment fragment;

	LeaderboardClickListener(LeaderboardOverviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), LeaderboardActivity.class);
		if (view.getId() == ViewIds.leftLeaderboardContainer) {
			intent.putExtra("type", 0);
		} else {
			intent.putExtra("type", 1);
		}

		fragment.startActivity(intent);
	}
}
