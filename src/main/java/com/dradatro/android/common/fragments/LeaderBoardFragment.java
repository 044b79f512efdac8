/*
 * Shows one leaderboard time frame as a sticky list and loads its pages through the hosting
 * activity, which must implement LeaderboardDataSource. Each load records its operation id in
 * currentRequestId, and onLoaded ignores any answer with a different id, so only the latest
 * request changes the list. Operations 0 and 2 replace the list contents and start a
 * LeaderBoardRefreshThread. Other operations add entries and trim them around the visible rows.
 * The loading state is passed to the data source through setDisplayed.
 */
package com.dradatro.android.common.fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsData;
import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsResponse;

import com.actionbarsherlock.app.SherlockFragment;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.R;
import com.dradatro.android.common.adapter.StickyLeaderboardAdapter;
import com.dradatro.android.common.leaderboard.LeaderboardDataSource;
import com.dradatro.android.common.leaderboard.LeaderboardListener;
import com.dradatro.android.common.ui.activities.LeaderboardActivity;
import com.dradatro.android.common.ui.stickylistview.StickyListView;

import java.util.ArrayList;

public class LeaderBoardFragment extends SherlockFragment implements LeaderboardListener
{
	private LeaderboardDataSource statisticsProvider;
	
	/**
	 * Holds the id of the latest request sent. It is read and written under the fragment's own
	 * lock, which the load methods and onLoaded share.
	 */
	int currentRequestId;
	StickyListView listView;
	StickyLeaderboardAdapter adapter;
	private int timeFrame;
	private ViewGroup container;
	private TextView emptyView;
	private LeaderBoardScrollListener scrollListener;
	
	private View header;
	
	/**
	 * Set when a load starts and cleared by a matching onLoaded or by onError.
	 */
	boolean loading;
	
	public LeaderBoardFragment()
	{
		// required
	}
	
	public static LeaderBoardFragment newInstance(int timeFrame)
	{
		LeaderBoardFragment fragment = new LeaderBoardFragment();
		Bundle args = new Bundle();
		args.putInt("time", timeFrame);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The time frame defaults to 2 when the "time" argument is missing. getArguments() must
		// not be null, which newInstance makes sure of.
		timeFrame = getArguments().getInt("time", 2);
		if (getActivity() instanceof LeaderboardDataSource)
		{
			statisticsProvider = (LeaderboardDataSource) getActivity();
		}
		else
		{
			// onAttach simply skips an activity that is not a data source, but this throws, so a
			// wrong host fails as soon as the fragment is created.
			throw new ClassCastException("Activity must implement LeaderboardStatisticsProvider");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_leaderboard, null);
		emptyView = (TextView) rootView.findViewById(R.id.ranking_empty_text);
		this.container = (FrameLayout) rootView.findViewById(R.id.ranking_container);
		listView = (StickyListView) rootView.findViewById(R.id.ranking_list);
		listView.setEmptyView(emptyView);
		adapter = new StickyLeaderboardAdapter(
				getActivity(),
				R.layout.fragment_leaderboard_item,
				new ArrayList<>());
		listView.setAdapter(adapter);
		// The scroll listener is created once and kept when the view is recreated; each new list
		// view gets it.
		if (scrollListener == null)
		{
			scrollListener = new LeaderBoardScrollListener(this);
		}
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(new LeaderBoardItemClickListener(this));

		TextView dateTextView = (TextView) rootView.findViewById(R.id.leaderboard_date);
		dateTextView.setText(statisticsProvider.getBoardName(timeFrame));
		final Typeface font = ApplicationStatus.getInstance().getProjectConfiguration().getDefaultTypeface();
		if (font != null)
		{
			dateTextView.setTypeface(font);
		}
		// Each time the view is created, page 0 is requested as a full reload.
		loadPage(0);
		return rootView;
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		if (activity instanceof LeaderboardDataSource)
			((LeaderboardDataSource) activity).setListener(this);
	}
	
	@Override
	public void onDetach()
	{
		super.onDetach();
		Activity activity = getActivity();
		// Drops this fragment as the listener while the activity is still running.
		if (activity != null && !activity.isFinishing() && activity instanceof LeaderboardDataSource)
			((LeaderboardDataSource) activity).setListener(null);
	}
	
	/**
	 * Requests only the entries from start to end. onLoaded treats operations 0 and 2 as full
	 * reloads and appends for any other operation.
	 */
	void loadPageWithOffsets(int operation, int start, int end)
	{
		synchronized (this)
		{
			showLoading();
			loading = true;
			currentRequestId = operation;
			statisticsProvider.loadStatisticsPage(operation, timeFrame, this, start, end);
		}
	}
	
	final void loadPage(int operation)
	{
		synchronized (this)
		{
			showLoading();
			loading = true;
			currentRequestId = operation;
			statisticsProvider.loadStatistics(operation, timeFrame, this);
		}
	}
	
	private void showLoading()
	{
		if (statisticsProvider != null)
		{
			statisticsProvider.setDisplayed(timeFrame, true);
		}
	}
	
	private void hideLoading()
	{
		if (statisticsProvider != null)
		{
			statisticsProvider.setDisplayed(timeFrame, false);
		}
	}
	
	@Override
	public void onLoaded(int requestId, LeaderboardStatisticsData current, LeaderboardStatisticsResponse response)
	{
		synchronized (this)
		{
			if (this.currentRequestId == requestId)
			{
				if (current != null)
				{
					adapter.setCurrentUser(current);
				}
				// The scroll position is saved before the entries change and restored after
				// notifyDataSetChanged, so the visible rows stay in place.
				listView.savePosition();
				// requests 0 and 2 start the list from scratch
				if (requestId == 0 || requestId == 2)
				{
					adapter.clear();
				}
				
				adapter.addEntries(response.getEntries());
				// Keeps only entries within LeaderboardActivity.VISIBLE_ENTRY_BUFFER rows of the
				// visible range. For example, with rows 40 to 50 visible and a buffer of 20, rows
				// 20 to 70 are kept.
				adapter.trimEntries(listView.getFirstVisiblePosition() - LeaderboardActivity.VISIBLE_ENTRY_BUFFER, listView.getLastVisiblePosition() + LeaderboardActivity.VISIBLE_ENTRY_BUFFER);
				adapter.setSelectedEntry(response.getUserEntry());
				adapter.notifyDataSetChanged();
				listView.restorePosition();
				// The header with the user's own statistics, and its container, appear only when
				// the response carries current-user data.
				if (current != null)
				{
					showStatistics(current);
					this.container.setVisibility(View.VISIBLE);
				}
				if (requestId == 0 || requestId == 2)
				{
					listView.reloadStickyView();
					new LeaderBoardRefreshThread(this).start();
				}
				hideLoading();
				loading = false;
			}
		}
	}
	
	@Override
	public void onLoadStarted()
	{
		// Clears the list and hides the header while page 0 is reloaded, with the empty view
		// showing the loading text.
		adapter.clear();
		container.setVisibility(View.GONE);
		emptyView.setText(CommonResources.loading);
		loadPage(0);
	}
	
	public void showStatistics(final LeaderboardStatisticsData data)
	{
		if (header == null)
		{
			// The first call passes a null header and adds the returned view to the container
			// once; later calls pass that view back to be bound again.
			header = adapter.bindView(header, data);
			this.container.addView(header);
		}
		else
		{
			header = adapter.bindView(header, data);
		}
	}
	
	@Override
	public void onError(int requestId, int errorCode, String message)
	{
		// Errors are not matched against currentRequestId, so a failure on any request clears the
		// loading state.
		hideLoading();
		loading = false;
		if (emptyView != null)
		{
			// Codes 2 and 3 show the same no-data text; any other code leaves the empty view's
			// text unchanged.
			switch (errorCode)
			{
				case 1:
					emptyView.setText(CommonResources.leaderboard_not_logged_in);
					break;
				case 2:
					emptyView.setText(CommonResources.leaderboard_no_data);
					break;
				case 3:
					emptyView.setText(CommonResources.leaderboard_no_data);
					break;
			}
		}
	}
	
}
