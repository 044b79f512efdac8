/*
 * Four leaderboard tabs, each a LeaderBoardFragment for the leaderboard type mapped from its page
 * position, with titles taken from string resources.
 */
package com.dradatro.android.common.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.fragments.LeaderBoardFragment;

public class LeaderboardPagerAdapter extends CachingFragmentPagerAdapter 
{
	/**
	 * Indexed by page position, so its length must match getCount.
	 */
	private static final int[] TAB_TITLE_IDS = new int[]{ CommonResources.firstLeaderboardTab, CommonResources.secondLeaderboardTab, CommonResources.thirdLeaderboardTab, CommonResources.fourthLeaderboardTab };

	public LeaderboardPagerAdapter(FragmentManager fm, Context context) {
		super(fm, context);
	}

	@Override
	public Fragment createFragment(int position) {
		return LeaderBoardFragment.newInstance(toLeaderboardType(position));
	}

	@Override
	public int getCount() {

		return 4;
	}

	@Override
	public CharSequence getPageTitle(final int position) 
	{
		return getContext().getResources().getString(TAB_TITLE_IDS[position]);
	}

	/**
	 * Positions 0, 1 and 2 map to types 2, 3 and 4, and any other position maps to 5.
	 * fromLeaderboardType reverses this and sends unknown types to the last page.
	 */
	public int toLeaderboardType(final int position)
	{
		switch (position)
		{
			case 0:	return 2;
			case 1:	return 3;
			case 2: return 4;
			default: return 5;
		}
	}

	public int fromLeaderboardType(final int type)
	{
		switch (type)
		{
			case 2: return 0;
			case 3: return 1;
			case 4: return 2;
			default: return 3;
		}
	}

}
