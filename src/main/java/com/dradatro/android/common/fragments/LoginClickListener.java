package com.dradatro.android.common.fragments;

import android.content.Intent;
import android.view.View;

import com.dradatro.android.common.ui.activities.LoginSelectionActivity;

/**
 * Click handler for the overview's login button. It starts LoginSelectionActivity through the
 * fragment's startActivity.
 */
class LoginClickListener implements View.OnClickListener {

	final LeaderboardOverviewFragment fragment;

	LoginClickListener(LeaderboardOverviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity(), LoginSelectionActivity.class));
	}
}
