/*
 * Supplies the two pages of a view pager: position 0 is the main fragment and position 1 is the
 * cross-promotion page, each built by its newInstance factory.
 */
package com.dradatro.android.altimeter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dradatro.android.altimeter.fragments.CrossPromoPageFragment;
import com.dradatro.android.altimeter.fragments.MainFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

	
	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		
		switch (position) {
		case 0:
			fragment = MainFragment.newInstance();
			break;
		case 1:
			fragment = CrossPromoPageFragment.newInstance();
			
		default:
			break;
		}
		
		return fragment;
	}

	@Override
	public int getCount() {
		// This count must match the cases in getItem, where any other position returns null.
		return 2;
	}
}
