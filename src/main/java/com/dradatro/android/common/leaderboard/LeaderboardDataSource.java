/*
 * Contract for loading leaderboard statistics by board index and scope, either whole or by offset
 * and limit, with results reported to a LeaderboardListener.
 */
package com.dradatro.android.common.leaderboard;

public interface LeaderboardDataSource {
    String getBoardName(int boardIndex);

    void loadStatistics(int boardIndex, int scope, LeaderboardListener listener);

    void loadStatisticsPage(int boardIndex, int scope, LeaderboardListener listener, int offset, int limit);

    void setDisplayed(int boardIndex, boolean displayed);

    void setListener(LeaderboardListener listener);
}
