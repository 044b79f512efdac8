/*
 * Leaderboard adapter that reports a sticky position for the highlighted user. That is the user's
 * row index when the user is in the list, or a position past the end when the selected entry's
 * rank number is above every loaded rank.
 */
package com.dradatro.android.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsData;

import com.dradatro.android.common.ui.stickylistview.StickyAdapter;

import java.util.List;

public class StickyLeaderboardAdapter extends LeaderboardArrayAdapter implements StickyAdapter
{
	private int stickyPosition = -1;

	public StickyLeaderboardAdapter(final Context context, final int itemLayoutResId, final List<LeaderboardStatisticsData> entries)
	{
		super(context, itemLayoutResId, entries);
		// Turns off ArrayAdapter's automatic notification, so callers notify after their own
		// changes.
		setNotifyOnChange(false);
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent)
	{
		// Position -1 gets no view.
		return position == -1 ? null : super.getView(position, convertView, parent);
	}

	/**
	 * Whether rank 1 is in the list, so that no ranks above it are left to load.
	 */
	public boolean containsFirstEntry()
	{
		return getMinRank() == 1;
	}

	@Override
	public int getStickyPosition()
	{
		return this.stickyPosition;
	}

	@Override
	public void setHighlightUserId(final long highlightUserId)
	{
		super.setHighlightUserId(highlightUserId);

		// The first row whose user id matches, compared as int values, becomes the sticky position
		// and ends the search.
		for (int k = 0; k < getCount(); k++)
		{
			if (getItem(k).getUserId().intValue() == highlightUserId)
			{
				stickyPosition = k;
				return;
			}
		}

		final LeaderboardStatisticsData selectedEntry = getSelectedEntry();
		if (selectedEntry != null)
		{
			if (selectedEntry.getRank() > getMaxRank())
			{
				// getCount() + 1 lies past the last row, for example 20 with 19 rows. With no
				// selected entry, the previous value stays.
				stickyPosition = (getCount() + 1);
			}
			else if (selectedEntry.getRank() < getMinRank())
			{
				stickyPosition = -1;
			}
			else
			{
				stickyPosition = -1;
			}
		}

	}
}
