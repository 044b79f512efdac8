package com.dradatro.android.common.fragments;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Replaces the whole content of one leaderboard group with a single centered message; position 0
 * means the left group, any other value the right.
 */
class LeaderboardMessageUpdater
    implements Runnable
{
    final LeaderboardOverviewFragment fragment;
    private final int messageResId;
    private final int position;

    LeaderboardMessageUpdater(LeaderboardOverviewFragment leaderboardoverviewfragment, int i, int j)
    {
        super();
        fragment = leaderboardoverviewfragment;
        position = i;
        messageResId = j;
    }

    @Override
    public void run()
    {
        ViewGroup viewgroup = fragment.leftGroup;
        if(position != 0)
            viewgroup = fragment.rightGroup;
        // Clearing first keeps repeated failures from stacking several messages in the same group.
        viewgroup.removeAllViews();
        TextView textview = new TextView(fragment.getActivity());
        textview.setText(messageResId);
        // 17 is Gravity.CENTER.
        textview.setGravity(17);
        viewgroup.addView(textview);
    }
}
