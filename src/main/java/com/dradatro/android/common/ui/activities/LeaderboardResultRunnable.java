/*
 * Delivers a leaderboard statistics result to a LeaderboardListener as a Runnable. A complete
 * LeaderboardStatisticsResponse updates the user's entry through LeaderboardActivity and is passed
 * to onLoaded, while anything else becomes an onError call with an id derived from the error code.
 */
package com.dradatro.android.common.ui.activities;

import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsData;
import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsResponse;

import com.dradatro.android.common.leaderboard.LeaderboardListener;

class LeaderboardResultRunnable implements Runnable {
    final LeaderboardHandler parent;
    private final Object response;
    private final LeaderboardStatisticsData data;
    private final LeaderboardListener listener;
    private final int requestCode;
    private final int errorCode;

    LeaderboardResultRunnable(LeaderboardHandler parent, Object response, LeaderboardStatisticsData data, LeaderboardListener listener, int requestCode, int errorCode) {
        this.parent = parent;
        this.response = response;
        this.data = data;
        this.listener = listener;
        this.requestCode = requestCode;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (this.response != null && (this.response instanceof LeaderboardStatisticsResponse)) {
            LeaderboardStatisticsResponse statisticsResponse = (LeaderboardStatisticsResponse) this.response;
            // Both the entry list and the user's own entry are required; if either is null the
            // listener gets error id 2 and nothing is updated.
            if (statisticsResponse.getEntries() == null || statisticsResponse.getUserEntry() == null) {
                this.listener.onError(this.requestCode, 2, "Empty response");
                return;
            }
            LeaderboardActivity.updateUserEntry(parent.activity, statisticsResponse.getEntries(), this.data);
            this.listener.onLoaded(this.requestCode, this.data, statisticsResponse);
            return;
        }

        // Any non-statistics response, including null, reaches this point: -500 gives id 1, any
        // other code gives 3.
        int errorId = 3;

        if (this.errorCode == -500) {
            errorId = 1;
        }

        this.listener.onError(this.requestCode, errorId, "Unknown error");
    }
}
