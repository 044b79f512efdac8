/*
 * Replaces an adapter's contents with a given list of leaderboard entries and then notifies the
 * adapter's observers, all packaged as a Runnable.
 */
package com.dradatro.android.common.fragments;

import android.os.Build;

import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsData;

import com.dradatro.android.common.adapter.LeaderboardArrayAdapter;

import java.util.Iterator;
import java.util.List;

class LeaderboardListUpdater
    implements Runnable
{
    final LeaderboardOverviewFragment fragment;
    private final LeaderboardArrayAdapter adapter;
    private final List items;

    LeaderboardListUpdater(LeaderboardOverviewFragment fragment, LeaderboardArrayAdapter adapter, List items)
    {
        super();
        this.fragment = fragment;
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void run()
    {
        // Clearing first makes the adapter hold exactly the given items instead of appending them
        // to the old ones.
        adapter.clear();
        if(Build.VERSION.SDK_INT >= 11)
        {
            adapter.addAll(items);
        } else
        {
            // addAll exists only from API 11, so older devices add entries one at a time; each
            // element must be a LeaderboardStatisticsData or the cast throws.
            LeaderboardStatisticsData entry;
            for(Iterator iterator = items.iterator(); iterator.hasNext(); adapter.add(entry))
                entry = (LeaderboardStatisticsData)iterator.next();

        }
        adapter.notifyDataSetChanged();
    }
}
