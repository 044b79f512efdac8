/*
 * Refreshes the right-hand leaderboard list when an observed adapter reports a data change,
 * rebuilding it from the max-repetitions adapter.
 */
package com.dradatro.android.common.fragments;

import android.database.DataSetObserver;

class LeaderboardDataObserver extends DataSetObserver
{
    final LeaderboardOverviewFragment fragment;

    LeaderboardDataObserver(LeaderboardOverviewFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onChanged()
    {
        super.onChanged();
        // The right group and the max-repetitions adapter are used whichever adapter this observer
        // is registered on.
        fragment.populateList(fragment.rightGroup, fragment.maxRepetitionsAdapter);
    }
}
