/*
 * Pages are WhatsNewFragment instances built from the list passed in, with the position and that
 * position's item, and there are as many pages as the list holds.
 */
package com.dradatro.android.common.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dradatro.android.common.fragments.WhatsNewFragment;
import com.dradatro.android.common.viewmodel.WhatsNewViewModel;

import java.util.ArrayList;

/**
 * <p>
 * This adapter shows one page for each what's new item.
 * </p>
 * 
 * @see WhatsNewFragment
 */
public class WhatsNewPagerAdapter extends FragmentPagerAdapter
{
	
	/**
	 * Held by reference; the page count follows its size, so it must not be null.
	 */
	private ArrayList<WhatsNewViewModel> whatsNewItems;

	public WhatsNewPagerAdapter(final FragmentManager fragmentManager, final Activity activity, ArrayList<WhatsNewViewModel> whatsNewItems)
	{
		super(fragmentManager);
		
		this.whatsNewItems = whatsNewItems;
	}

	@Override
	public Fragment getItem(final int position)
	{		
			// FragmentPagerAdapter calls getItem only when it has no fragment for the position
			// yet.
			return WhatsNewFragment.newInstance(position, whatsNewItems.get(position));
	}

	@Override
	public int getCount()
	{

		return whatsNewItems.size();
	}


	

}
