/*
 * Receives the result of a leaderboard request for one tab position. A valid response goes to the
 * fragment together with that position's adapter. Otherwise the fragment shows a load-failure
 * message in that position.
 */
package com.dradatro.android.common.fragments;

import android.util.Log;

import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsResponse;

import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.adapter.LeaderboardArrayAdapter;
import com.dradatro.android.webservice.callback.ResultCallback;

class LeaderboardResponseCallback
    implements ResultCallback
{
    final LeaderboardOverviewFragment fragment;
    private final LeaderboardArrayAdapter adapter;
    private final int position;

    LeaderboardResponseCallback(LeaderboardOverviewFragment fragment, int position, LeaderboardArrayAdapter adapter)
    {
        super();
        this.fragment = fragment;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onError(int statusCode, Exception exception, String response)
    {
        Log.d("LeaderboardOverviewFragment", "Failed to retrieve leaderboard data:" + response, exception);
        fragment.showMessage(position, CommonResources.leaderboardLoadFailed);
    }

    @Override
    public void onSuccess(int statusCode, Object response)
    {
        // A success payload that is not a LeaderboardStatisticsResponse is treated like an error
        // and shows the same failure message.
        if(response == null || !(response instanceof LeaderboardStatisticsResponse))
            fragment.showMessage(position, CommonResources.leaderboardLoadFailed);
        else
        {
            fragment.handleResponse((LeaderboardStatisticsResponse)response, position, adapter);
        }
    }
}
