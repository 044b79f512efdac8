package at.dradatro.server.comm.resources.data.statistics;

import java.util.List;

/**
 * A leaderboard: the ranked entries asked for and the entry of the user.
 */
public class LeaderboardStatisticsResponse {
	private List<LeaderboardStatisticsData> entries;
	private LeaderboardStatisticsData userEntry;

	public List<LeaderboardStatisticsData> getEntries() {
		return entries;
	}

	public LeaderboardStatisticsData getUserEntry() {
		return userEntry;
	}
}
