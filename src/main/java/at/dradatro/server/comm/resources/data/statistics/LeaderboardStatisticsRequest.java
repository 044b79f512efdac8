/*
 * Carries the inputs for a leaderboard query: a user id, how many ranks around that user to
 * include, a top and bottom range bound, and a LeaderboardStatisticsFilter.
 */
package at.dradatro.server.comm.resources.data.statistics;

public class LeaderboardStatisticsRequest {

	/**
	 * All fields are boxed, so an omitted value is null, not zero; nothing here checks that
	 * rangeTop and rangeBottom are ordered.
	 */
	private Integer userId;
	private Integer ranksAroundUser;
	private Integer rangeTop;
	private Integer rangeBottom;
	private LeaderboardStatisticsFilter filter;
	
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public Integer getRanksAroundUser() {
		return ranksAroundUser;
	}
	public void setRanksAroundUser(Integer ranksAroundUser) {
		this.ranksAroundUser = ranksAroundUser;
	}
	
	public Integer getRangeTop() {
		return rangeTop;
	}
	public void setRangeTop(Integer rangeTop) {
		this.rangeTop = rangeTop;
	}
	public Integer getRangeBottom() {
		return rangeBottom;
	}
	public void setRangeBottom(Integer rangeBottom) {
		this.rangeBottom = rangeBottom;
	}
	public LeaderboardStatisticsFilter getFilter() {
		return filter;
	}
	public void setFilter(LeaderboardStatisticsFilter filter) {
		this.filter = filter;
	}
	@Override
	public String toString() {
		// Delegates to the filter's own toString, or prints "null" when no filter is set.
		return "LeaderboardStatisticsRequest [userId=" + userId + ", ranksAroundUser=" + ranksAroundUser
				+ ", rangeTop=" + rangeTop + ", rangeBottom=" + rangeBottom + ", filter=" + filter + "]";
	}
}
