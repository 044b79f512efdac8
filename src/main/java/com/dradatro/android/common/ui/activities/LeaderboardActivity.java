package com.dradatro.android.common.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsData;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dradatro.android.common.R;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.adapter.LeaderboardPagerAdapter;
import com.dradatro.android.common.leaderboard.LeaderboardDataSource;
import com.dradatro.android.common.leaderboard.LeaderboardListener;
import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.WebService;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The full leaderboard of one board of the overview (extra "type": 0 repetitions, 1 max
 * repetitions), one page per time frame (types 2 to 5: week, month, year, all time). It loads the
 * statistics for its LeaderBoardFragments.
 */
public class LeaderboardActivity extends SherlockFragmentActivity implements LeaderboardDataSource {
    /** Rows kept above and below the visible ones: a page of 20 that is asked for 10 rows before the end fits. */
    public static final int VISIBLE_ENTRY_BUFFER = 30;
    private static final int PAGE_SIZE = 20;
    private static final int RANKS_AROUND_USER = 10;

    private String sportsType;
    private LeaderboardPagerAdapter pagerAdapter;
    private View progressBar;
    private final Set<Integer> loading = new HashSet<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        // Any type other than 0 means max repetitions.
        sportsType = getIntent().getIntExtra("type", 0) == 0 ? "repetitions" : "max_repetitions";
        progressBar = findViewById(R.id.leaderboard_loading);
        pagerAdapter = new LeaderboardPagerAdapter(getSupportFragmentManager(), this);
        ((ViewPager) findViewById(R.id.leaderboard_pager)).setAdapter(pagerAdapter);
    }

    @Override
    public String getBoardName(int timeFrame) {
        return pagerAdapter.getPageTitle(pagerAdapter.fromLeaderboardType(timeFrame)).toString();
    }

    @Override
    public void loadStatistics(int requestCode, int timeFrame, LeaderboardListener listener) {
        // Request 2 asks for the ranks around the user, the others for the first page.
        if (requestCode == 2) {
            // No rank range is sent, only RANKS_AROUND_USER, which is 10 ranks around the user.
            request(requestCode, timeFrame, listener, null, null, RANKS_AROUND_USER);
        } else {
            // The first page covers ranks 1 to 20.
            request(requestCode, timeFrame, listener, 1, PAGE_SIZE, 0);
        }
    }

    @Override
    public void loadStatisticsPage(int requestCode, int timeFrame, LeaderboardListener listener, int firstRank, int lastRank) {
        request(requestCode, timeFrame, listener, firstRank, lastRank, 0);
    }

    /**
     * Asks for the ranks from top to bottom of the time frame; ranksAroundUser 0 still brings the
     * user's own row.
     */
    private void request(int requestCode, int timeFrame, LeaderboardListener listener, Integer top, Integer bottom, int ranksAroundUser) {
        Calendar now = Calendar.getInstance();
        // Week is sent only for frame 2. Month is sent only for frame 3, plus 1 because Calendar
        // months start at 0. Year is sent for every frame except 5 (all time), so frame 4 sends
        // the year alone.
        Integer week = timeFrame == 2 ? now.get(Calendar.WEEK_OF_YEAR) : null;
        Integer month = timeFrame == 3 ? now.get(Calendar.MONTH) + 1 : null;
        Integer year = timeFrame == 5 ? null : now.get(Calendar.YEAR);
        // ApiRequests takes bottom before top, so swapping them changes the requested range.
        WebService.getLeaderboardStatistics(
                ApiRequests.getLeaderboardStatistics(bottom, top, ranksAroundUser, false, month, week, year),
                ApplicationStatus.getInstance().getProjectConfiguration().getAppIdentifier(),
                sportsType,
                new LeaderboardHandler(this, listener, requestCode));
    }

    /**
     * The progress shows while any page loads.
     */
    @Override
    public void setDisplayed(int timeFrame, boolean displayed) {
        if (displayed) {
            loading.add(timeFrame);
        } else {
            loading.remove(timeFrame);
        }
        // loading is a set, so two shows for one frame need only one hide. The bar stays until
        // every frame has reported.
        progressBar.setVisibility(loading.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Each request hands its own listener on, so none is kept here.
     */
    @Override
    public void setListener(LeaderboardListener listener) {
    }

    /**
     * Fills data with the user's own row among the entries; without that row it keeps only the
     * user's id.
     */
    static void updateUserEntry(Activity activity, List<LeaderboardStatisticsData> entries, LeaderboardStatisticsData data) {
        long userId = ViewModel.getInstance().getSettingsViewModel().getUserSettings().id.get();
        // Stored as an int, while the match below compares the full long id.
        data.setUserId((int) userId);
        // Every matching row is copied, so with duplicate rows the last one wins. With no match,
        // rank and score keep whatever data already held.
        for (LeaderboardStatisticsData entry : entries) {
            if (entry.getUserId() != null && entry.getUserId().longValue() == userId) {
                data.setRank(entry.getRank());
                data.setScore(entry.getScore());
                data.setName(entry.getName());
                data.setAvatarUrl(entry.getAvatarUrl());
                data.setIsFriend(entry.getIsFriend());
            }
        }
    }
}
