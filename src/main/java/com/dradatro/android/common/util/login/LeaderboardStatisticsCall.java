/*
 * Builds a leaderboard statistics request from range and filter values fixed at construction plus
 * the current user's id, and unmarshalls the reply into LeaderboardStatisticsResponse. The range
 * bounds and ranks-around-user go on the request itself, while friends-only, month, week and year
 * go into a nested filter. The varargs are ignored.
 */
package com.dradatro.android.common.util.login;

import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsFilter;
import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsRequest;
import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsResponse;

import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.MessageConverter;

class LeaderboardStatisticsCall implements MessageConverter {
	/**
	 * All fields are boxed, so null may be passed for any of them and is copied into the request
	 * unchanged.
	 */
	private final Integer rangeBottom;
	private final Integer rangeTop;
	private final Integer ranksAroundUser;
	private final Boolean friendsOnly;
	private final Integer month;
	private final Integer week;	
	private final Integer year;	
    
    LeaderboardStatisticsCall(Integer rangeBottom, Integer rangeTop, Integer ranksAroundUser, Boolean friendsOnly, Integer month, Integer week, Integer year){
        this.rangeBottom = rangeBottom;
        this.rangeTop = rangeTop;
        this.ranksAroundUser = ranksAroundUser;
        this.friendsOnly = friendsOnly;
        this.month = month;
        this.week = week;
        this.year = year;
    }
    
    @Override
    public LeaderboardStatisticsResponse parseResponse(String json) {
        return ApiRequests.unmarshall(json, LeaderboardStatisticsResponse.class);
    }

    @Override
    public LeaderboardStatisticsRequest buildRequest(Object... arguments) {
        LeaderboardStatisticsRequest params = new LeaderboardStatisticsRequest();
        // The user id is read from the shared view model when the request is built, not at
        // construction. The settings must hold an id at that point, since calling intValue on a
        // null id throws.
        params.setUserId(ViewModel.getInstance().getSettingsViewModel().getUserSettings().id.get().intValue());
        params.setRangeBottom(this.rangeBottom);
        params.setRangeTop(this.rangeTop);
        params.setRanksAroundUser(this.ranksAroundUser);
        LeaderboardStatisticsFilter filter = new LeaderboardStatisticsFilter();
        filter.setFriendsOnly(this.friendsOnly);
        filter.setMonth(this.month);
        filter.setWeek(this.week);
        filter.setYear(this.year);
        params.setFilter(filter);
		return params;
    }
}
