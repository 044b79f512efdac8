package com.dradatro.android.common.fragments;

import android.util.Log;

import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsResponse;

import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.adapter.LeaderboardArrayAdapter;
import com.dradatro.android.webservice.callback.ResultCallback;

/**
 * Routes a leaderboard request result back to the fragment; position picks which of the two groups
 * shows it.
 */
class LeaderboardResponseCallback
    implements ResultCallback
{
    final LeaderboardOverviewFragment fragment;
    private final LeaderboardArrayAdapter adapter;
    private final int position;

    LeaderboardResponseCallback(LeaderboardOverviewFragment leaderboardoverviewfragment, int i, LeaderboardArrayAdapter leaderboardarrayadapter)
    {
        super();
        fragment = leaderboardoverviewfragment;
        position = i;
        adapter = leaderboardarrayadapter;
    }

    @Override
    public void onError(int i, Exception exception, String s)
    {
        Log.d("LeaderboardOverviewFragment", (new StringBuilder("Failed to retrieve leaderboard data:")).append(s).toString(), exception);
        fragment.loadPage(position, CommonResources.leaderboardLoadFailed);
    }

    @Override
    public void onSuccess(int i, Object obj)
    {
        // A null or unexpected response type is handled the same as a network error, so the user
        // sees the load-failed message.
        if(obj == null || !(obj instanceof LeaderboardStatisticsResponse))
            fragment.loadPage(position, CommonResources.leaderboardLoadFailed);
        else
        {
            fragment.handleResponse((LeaderboardStatisticsResponse)obj, position, adapter);
        }
    }
}
