package at.dradatro.server.comm.resources.data.statistics;

/**
 * Narrows a leaderboard to friends and to a month, week or year; null leaves a criterion out.
 */
public class LeaderboardStatisticsFilter {
	private Boolean friendsOnly;
	private Integer month;
	private Integer week;
	private Integer year;

	public void setFriendsOnly(Boolean friendsOnly) {
		this.friendsOnly = friendsOnly;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public void setWeek(Integer week) {
		this.week = week;
	}

	public void setYear(Integer year) {
		this.year = year;
	}
}
