/*
 * Receives leaderboard load callbacks, keyed by board index: a start signal, loaded statistics
 * with the server response, or an error code and message.
 */
package com.dradatro.android.common.leaderboard;

import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsData;
import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsResponse;

public interface LeaderboardListener {
    void onError(int boardIndex, int errorCode, String message);

    void onLoadStarted();

    void onLoaded(int boardIndex, LeaderboardStatisticsData data, LeaderboardStatisticsResponse response);
}
