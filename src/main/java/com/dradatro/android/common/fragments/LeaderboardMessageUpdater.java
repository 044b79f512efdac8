/*
 * Replaces one of the fragment's two leaderboard containers with a single centered text message
 * taken from a string resource.
 */
package com.dradatro.android.common.fragments;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

class LeaderboardMessageUpdater
    implements Runnable
{
    final LeaderboardOverviewFragment fragment;
    private final int messageResId;
    private final int position;

    LeaderboardMessageUpdater(LeaderboardOverviewFragment fragment, int position, int messageResId)
    {
        super();
        this.fragment = fragment;
        this.position = position;
        this.messageResId = messageResId;
    }

    @Override
    public void run()
    {
        ViewGroup group = fragment.leftGroup;
        // Position 0 selects the left group; any other value, such as 1 or -1, selects the right
        // group.
        if(position != 0)
            group = fragment.rightGroup;
        // Removing the existing views first leaves the message as the group's only child.
        group.removeAllViews();
        TextView messageView = new TextView(fragment.getActivity());
        messageView.setText(messageResId);
        messageView.setGravity(Gravity.CENTER);
        group.addView(messageView);
    }
}
