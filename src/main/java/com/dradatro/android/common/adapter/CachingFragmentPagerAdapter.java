package com.dradatro.android.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the live fragment for each page position, dropping it when the page is destroyed.
 */
public abstract class CachingFragmentPagerAdapter extends FragmentTransactionPagerAdapter {

    private Context context;
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Fragment> fragmentCache = new HashMap<Integer, Fragment>();

    public CachingFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * <p>
     * Returns the fragment associated with the given position.
     * </p>
     * 
     * @param position
     *            The position of the page the fragment is created for.
     * @return The fragment associated with the given position.
     */
    public abstract Fragment createFragment(int position);

    /**
     * <p>
     * Creates the {@link Fragment} corresponding to the given position and caches it.
     * </p>
     * 
     * @param position
     *            The position of the page.
     * 
     * @return The created {@link Fragment}.
     */
    @Override
    public Fragment createItem(int position) {
        Fragment fragmentItem = createFragment(position);
        fragmentCache.put(position, fragmentItem);
        return fragmentItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragmentCache.remove(position);
    }

    /**
     * <p>
     * Always returns {@code POSITION_NONE}, so the pages are recreated whenever the data set changes.
     * </p>
     * 
     * @return {@code POSITION_NONE}
     */
    @Override
    public int getItemPosition(Object object) {
        // Makes the pager destroy and recreate every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    public Context getContext() {
        return context;
    }

}
