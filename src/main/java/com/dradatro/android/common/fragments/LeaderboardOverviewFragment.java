/*
 * Abstract fragment showing two leaderboard sections, repetitions and max repetitions, plus
 * separate panels for logged-out and offline states. updateView picks the panel from login and
 * network state. When the user is online and logged in, it requests both leaderboards, one per
 * adapter. handleResponse adds the user's own entry if it is missing and posts the list to the UI
 * thread. The repetitions adapter's observer then rebuilds the left container. Subclasses supply
 * the title and subtitle strings.
 */
package com.dradatro.android.common.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsData;
import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsRequest;
import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsResponse;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.internal.widget.IcsLinearLayout;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.ViewIds;
import com.dradatro.android.common.adapter.LeaderboardArrayAdapter;
import com.dradatro.android.common.util.NetworkUtil;
import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.MessageConverter;
import com.dradatro.android.webservice.WebService;

import gueei.binding.Observer;

import java.util.ArrayList;
import java.util.List;

public abstract class LeaderboardOverviewFragment extends SherlockFragment {

	/**
	 * Both containers share leaderboardClickListener. populateList is run on leftGroup whenever
	 * the repetitions adapter reports a change.
	 */
	ViewGroup leftGroup;
	ViewGroup rightGroup;
	TextView titleView;
	TextView subtitleView;

	View rootView;
	View offlineView;
	View loggedInView;
	View loggedOutView;
	View loginButton;

	/**
	 * Both adapters are created in onCreate, so updateView checks for null before using them.
	 */
	LeaderboardArrayAdapter repetitionsAdapter;
	LeaderboardArrayAdapter maxRepetitionsAdapter;

	/**
	 * These are created when the fragment is constructed, and each holds this fragment.
	 */
	private View.OnClickListener leaderboardClickListener = new LeaderboardClickListener(this);
	private View.OnClickListener loginClickListener = new LoginClickListener(this);

	/**
	 * Subscribed in onAttach and unsubscribed in onDetach.
	 */
	private Observer userIdObserver = new UserIdChangedObserver(this);

	/**
	 * Set in onCreate. populateList depends on it, so it must not run before onCreate.
	 */
	private LayoutInflater inflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflater = LayoutInflater.from(getActivity());

		repetitionsAdapter = new LeaderboardArrayAdapter(
						getActivity(),
						CommonLayouts.leaderboardListItem,
						new ArrayList<LeaderboardStatisticsData>()
				);

		maxRepetitionsAdapter = new LeaderboardArrayAdapter(
						getActivity(),
						CommonLayouts.leaderboardListItem,
						new ArrayList<LeaderboardStatisticsData>()
				);

		// With notify-on-change off, edits to an adapter do not reach the registered observers
		// until notifyDataSetChanged is called.
		repetitionsAdapter.setNotifyOnChange(false);
		maxRepetitionsAdapter.setNotifyOnChange(false);

		// Each data change rebuilds leftGroup from this adapter.
		repetitionsAdapter.registerDataSetObserver(new AdapterChangeObserver(this));

		maxRepetitionsAdapter.registerDataSetObserver(new LeaderboardDataObserver(this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
  		User user = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
		user.id.subscribe(userIdObserver);
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered on every attach and paired with the unregister call in onDetach.
		activity.registerReceiver(connectivityReceiver, intentFilter);
	}

	@Override
	public void onDetach() {
		super.onDetach();
  		User user = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
		user.id.unsubscribe(userIdObserver);
		Activity activity = getActivity();
		if(activity!=null){
			activity.unregisterReceiver(connectivityReceiver);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with no parent, so the match-parent layout params are set on the next line.
		rootView = inflater.inflate(CommonLayouts.leaderboardOverview, null);
		rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		titleView = (TextView) rootView.findViewById(ViewIds.leaderboardTitle);
		subtitleView = (TextView) rootView.findViewById(ViewIds.leaderboardSubtitle);
		// Each subclass's resource string is inserted into a shared format.
		titleView.setText(getString(CommonResources.leaderboardTitleFormat, getString(getTitleResId())));
		subtitleView.setText(getString(CommonResources.leaderboardSubtitleFormat, getString(getSubtitleResId())));

		leftGroup = (ViewGroup) rootView.findViewById(ViewIds.leftLeaderboardContainer);
		leftGroup.setOnClickListener(leaderboardClickListener);

		rightGroup = (ViewGroup) rootView.findViewById(ViewIds.rightLeaderboardContainer);
		rightGroup.setOnClickListener(leaderboardClickListener);

		loggedInView = rootView.findViewById(ViewIds.loggedInContainer);
		offlineView = rootView.findViewById(ViewIds.offlineContainer);

		loggedOutView = rootView.findViewById(ViewIds.loggedOutContainer);
		loginButton = rootView.findViewById(ViewIds.leaderboardLoginButton);
		loginButton.setOnClickListener(loginClickListener);

		Typeface typeface = ApplicationStatus.getInstance().getProjectConfiguration().getDefaultTypeface();
		if (typeface != null) {
			titleView.setTypeface(typeface);
			subtitleView.setTypeface(typeface);
		}

		// updateView touches the panel views found above, so it must run after they are assigned.
		updateView();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// onCreateView has already called updateView, so the first time the fragment is shown,
		// both leaderboards are requested twice.
		updateView();
	}

	/**
	 * helper to add the leaderboard statistics items to the given layout
	 */
	void populateList(ViewGroup layout, ListAdapter adapter) {
		// Clearing first keeps repeated rebuilds from stacking sections.
		layout.removeAllViews();

		// Because the layout is passed as root, the section is attached to it and the layout
		// itself is returned, so the search below runs inside it.
		View view = inflater.inflate(CommonLayouts.leaderboardSection, layout);
		IcsLinearLayout mainLayout;

		mainLayout = (IcsLinearLayout) view.findViewById(ViewIds.leaderboardSectionLayout);

		LinearLayout.LayoutParams layoutParams;

		int heightDp = 48;

		Resources r = getResources();
		// Row height is 48 dp in pixels, rounded to the nearest pixel. At a density of 1.5 that is
		// 72.0 plus 0.5, giving 72.
		int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						heightDp,
						r.getDisplayMetrics()) + 0.5f);

		for(int i = 0; i < adapter.getCount(); i++){
			// A null convertView makes the adapter build a fresh row for every entry.
			view = adapter.getView(i, null, null);

			layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							px
			);

			view.setLayoutParams(layoutParams);

			// Each row goes just before the section's current last child. Rows keep adapter order
			// and stay above that final child.
			mainLayout.addView(view, mainLayout.getChildCount() - 1);
		}

		// Premium configurations hide the pro teaser.
		if(ApplicationStatus.getInstance().getProjectConfiguration().isPremium()){
			mainLayout.findViewById(ViewIds.proTeaser).setVisibility(View.GONE);
		}
	}

	private void loadLeaderboards() {
		// One request object is shared by both leaderboard calls below.
		MessageConverter<LeaderboardStatisticsRequest, LeaderboardStatisticsResponse> request = ApiRequests.getLeaderboardStatistics(
				3,
				1,
				null,
				false,
				null,
				null,
				null);

		// The request id doubles as the section index given to showMessage on error: 0 for
		// repetitions, 1 for max repetitions.
		requestLeaderboard(request, 0, "repetitions", repetitionsAdapter);
		requestLeaderboard(request, 1, "max_repetitions", maxRepetitionsAdapter);
	}

	private void requestLeaderboard(
					MessageConverter<LeaderboardStatisticsRequest, LeaderboardStatisticsResponse> request,
					final int requestId, String sportsTypeId, LeaderboardArrayAdapter adapter) {
		// The sports type id picks the leaderboard. The callback carries the request id and the
		// target adapter.
		WebService.getLeaderboardStatistics(
						request,
						ApplicationStatus.getInstance().getProjectConfiguration().getAppIdentifier(),
						sportsTypeId,
						new LeaderboardResponseCallback(
										this,
										requestId,
										adapter));
	}

	/**
	 * Posts a LeaderboardMessageUpdater for the given section to the UI thread. This is skipped
	 * when the fragment has no activity or the activity is finishing.
	 */
	void showMessage(int position, int messageResId) {
		Activity activity = getActivity();
		if (activity != null && !activity.isFinishing()) {
			activity.runOnUiThread(new LeaderboardMessageUpdater(this, position, messageResId));
		}
	}

	/**
	 * Returns early once the fragment is detached or its activity is finishing, so no UI work is
	 * queued.
	 */
	final void handleResponse(LeaderboardStatisticsResponse response, int requestId, LeaderboardArrayAdapter adapter) {
		Activity activity = getActivity();
		if (activity == null || activity.isFinishing()) {
			return;
		}

		List<LeaderboardStatisticsData> entries = response.getEntries();
		// A null entry list is shown as an error in the section matching requestId.
		if (entries == null) {
			showMessage(requestId, CommonResources.leaderboardErrorMessage);
		} else {
			boolean userFound = false;
			LeaderboardStatisticsData userEntry = response.getUserEntry();
			if (userEntry != null) {
				for (LeaderboardStatisticsData entry : entries) {
					// Ids are compared by int value, not by reference. For entries of users 5, 8
					// and 9 with a user entry of 12, the list becomes 5, 8, 9, 12.
					if (entry.getUserId().intValue() == userEntry.getUserId().intValue()) {
						userFound = true;
						break;
					}
				}

				if (!userFound) {
					entries.add(userEntry);
				}
			}

			// With a null adapter, the list is discarded.
			if (adapter != null) {
				activity.runOnUiThread(new LeaderboardListUpdater(this, adapter, entries));
			}
		}
	}

	final void updateView() {
  		User user = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
		if (user.isUserLoggedIn()) {
			// When logged in but offline, only the offline panel is shown and nothing is
			// requested.
			if (!NetworkUtil.isNetworkAvailable(getActivity())) {
				// Offline shows only its panel.
				loggedOutView.setVisibility(View.GONE);
				offlineView.setVisibility(View.VISIBLE);
				loggedInView.setVisibility(View.GONE);
			} else {
				loggedOutView.setVisibility(View.GONE);
				offlineView.setVisibility(View.GONE);
				loggedInView.setVisibility(View.VISIBLE);

				if(repetitionsAdapter != null) {
					// Marks the logged-in user's row in both adapters.
					repetitionsAdapter.setHighlightUserId(user.id.get().longValue());
					maxRepetitionsAdapter.setHighlightUserId(user.id.get().longValue());
				}

				// Every online, logged-in call reloads both leaderboards.
				loadLeaderboards();
			}
		} else {
			// When logged out, only the logged-out panel with its login button is shown.
			loggedOutView.setVisibility(View.VISIBLE);
			offlineView.setVisibility(View.GONE);
			loggedInView.setVisibility(View.GONE);
		}
	}

	/**
	 * Return string resource ids that are inserted into the title and subtitle formats in
	 * onCreateView.
	 */
	public abstract int getTitleResId();
	public abstract int getSubtitleResId();

	/**
	 * Initialized when the fragment is constructed, so it exists before onAttach registers it.
	 */
	BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
}
