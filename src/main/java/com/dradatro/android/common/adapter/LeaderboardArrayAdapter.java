/*
 * ArrayAdapter for leaderboard rows that keeps the list passed to it sorted by rank, skips the
 * current user's own entry and lets callers trim the list to a window. It edits that list directly
 * instead of through ArrayAdapter's add or remove, so these methods send no change notification.
 * LeaderboardViewHolder binds the rows and reads the highlight id and the rank colors from here.
 */
package com.dradatro.android.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsData;

import com.dradatro.android.common.ColorIds;

import java.util.List;

public class LeaderboardArrayAdapter extends ArrayAdapter<LeaderboardStatisticsData> {

	int itemLayoutResId;
	LayoutInflater inflater;
	/**
	 * Static, so all instances share both colors, and the most recently constructed adapter sets
	 * them.
	 */
	static int ownRankColor;
	static int rankColor;
	/**
	 * -1 means no user is highlighted.
	 */
	long highlightUserId = -1;

	/**
	 * Insertion point remembered between calls, so entries that arrive in rank order need only a
	 * short walk from it.
	 */
	private int insertIndex;
	private List<LeaderboardStatisticsData> entries;

	private LeaderboardStatisticsData currentUserEntry;

	public LeaderboardArrayAdapter(Context context, int itemLayoutResId, List<LeaderboardStatisticsData> entries) {
		super(context, itemLayoutResId, entries);
		this.insertIndex = 0;
		this.inflater = LayoutInflater.from(context);
		this.itemLayoutResId = itemLayoutResId;
		this.rankColor = context.getResources().getColor(ColorIds.leaderboardRankText);
		this.ownRankColor = 0xFFFFFFFF;
		this.entries = entries;
	}					

	public void addEntries(List<LeaderboardStatisticsData> data) {
		int rank;
		// When the adapter was built with a null list, all input is skipped.
		if(entries != null)
		{
			for(LeaderboardStatisticsData entry : data)
			{
				rank = entry.getRank();

				// User ids are compared as int values; the current user's entry, set through
				// setCurrentUser, is never inserted.
				if(currentUserEntry != null && currentUserEntry.getUserId().intValue() == entry.getUserId().intValue())
				{
					continue;
				}

				insertSorted(entry);

				// The flag becomes true once any added entry has rank 2; clear resets it.
				if (rank == 2) {
					hasTopThree = true;
				}
			}
		}			
	}

	@Override
	public void clear() {
		super.clear();
		hasTopThree = false;
	}

	public void setCurrentUser(LeaderboardStatisticsData currentUser) {
		currentUserEntry = currentUser;
	}

	/**
	 * Removes entries past index maxDownwardsEntries, then the entries before index
	 * maxUpwardsEntries; e.g. with 10 entries, (3, 5) keeps indices 3..5.
	 */
	public boolean trimEntries(int maxUpwardsEntries, int maxDownwardsEntries) {

		boolean modifiedData = false;

		// maxDownwardsEntries is an index, so at most maxDownwardsEntries + 1 entries remain after
		// this step.
		if(maxDownwardsEntries < entries.size())
		{
			// Remove all entries after the given index
			for (int i = entries.size() - 1; i > maxDownwardsEntries; i--)
			{
				entries.remove(i);
				if (!modifiedData)
				{
					modifiedData = true;
				}
			}
		}

		if(maxUpwardsEntries > 0)
		{
			// Removes exactly maxUpwardsEntries entries from the front, or all of them when fewer
			// remain; for example, 6 entries with 3 gives deletePosition 3 and leaves 3 entries.
			final int deletePosition = Math.max(0, entries.size() - maxUpwardsEntries);

			// Remove entries from the start of the list
			while (entries.size() > deletePosition)
			{
				entries.remove(0);
				if (!modifiedData)
				{
					modifiedData = true;
				}
			}
		}

		return modifiedData;
	}

	private void insertSorted(LeaderboardStatisticsData entry)
	{
		// Clamps the remembered index into the list; on an empty list the index becomes 0 and the
		// entry is simply added.
		insertIndex = Math.max(0, Math.min(insertIndex, entries.size()-1));

		// Walks left past higher ranks, then right past lower ones; for example, ranks [1,3,5]
		// with index 2 and new rank 4 go left to 1, right to 2, and give [1,3,4,5].
		while(insertIndex > 0
				&& entry.getRank() < entries.get(insertIndex).getRank())
		{
			insertIndex--;
		}

		while(insertIndex < entries.size()
				&& entry.getRank() > entries.get(insertIndex).getRank())
		{
			insertIndex++;
		}

		entries.add(insertIndex, entry);

	}

	public int getMaxRank()
	{
		// Relies on the rank order, so the last entry holds the largest rank number; an empty list
		// gives 0.
		return entries.size() <= 0 ? 0 : entries.get(entries.size()-1).getRank();
	}

	public int getMinRank()
	{		
		return entries.size() > 0 ? entries.get(0).getRank() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The modulo wraps positions past the end; for example, position 12 with 10 rows shows row
		// 2.
		return bindView(convertView, getItem(position % getCount()));
	}

	private boolean hasTopThree;

	public View bindView(View view, LeaderboardStatisticsData entry) {

		LeaderboardViewHolder holder;

		if (view == null)
		{
			view = inflater.inflate(itemLayoutResId, null);					
			holder = new LeaderboardViewHolder(this, view);
			view.setTag(holder);
		}
		else
		{
			holder = (LeaderboardViewHolder) view.getTag();
		}

		holder.bind(entry);

		return view;

	}

	public boolean hasTopThreeEntries() {
		return this.hasTopThree;
	}

	public void setHighlightUserId(long highlightUserId) {
		this.highlightUserId = highlightUserId;
	}

	public void setSelectedEntry(LeaderboardStatisticsData entry)
	{
		// Stored before setHighlightUserId runs, because overrides of that method, such as the
		// sticky adapter's, read getSelectedEntry.
		this.selectedEntry = entry;
		this.setHighlightUserId(selectedEntry.getUserId());
	}

	public LeaderboardStatisticsData getSelectedEntry()
	{
		return selectedEntry;
	}

	private LeaderboardStatisticsData selectedEntry;

	@Override
	public long getItemId(int position)
	{
		// Row ids are user ids, and -1 for positions outside the list.
		return (position >= 0 && position < getCount()) ? getItem(position).getUserId() : -1;
	}
}
