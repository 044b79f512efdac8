package com.dradatro.android.common.ui.activities;

import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsData;

import com.dradatro.android.common.leaderboard.LeaderboardListener;
import com.dradatro.android.webservice.callback.ResultCallback;

/**
 * Web service callback of one leaderboard request: hands the result to the listener on the UI
 * thread, together with a new entry that is filled with the user's own row.
 */
class LeaderboardHandler implements ResultCallback {
    final LeaderboardActivity activity;
    private final LeaderboardListener listener;
    /**
     * Given back with every result, so the listener can tell which request answered.
     */
    private final int requestCode;

    LeaderboardHandler(LeaderboardActivity activity, LeaderboardListener listener, int requestCode) {
        this.activity = activity;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(int statusCode, Object response) {
        // Handed over on the UI thread because the listener works on views. Each answer gets its
        // own new LeaderboardStatisticsData, so two answers never fill the same entry.
        activity.runOnUiThread(new LeaderboardResultRunnable(this, response, new LeaderboardStatisticsData(), listener, requestCode, statusCode));
    }

    @Override
    public void onError(int statusCode, Exception exception, String message) {
        // Errors reach the listener on the UI thread too, with the server's status code and
        // message.
        activity.runOnUiThread(new ErrorResultRunnable(this, statusCode, listener, requestCode, message));
    }
}
