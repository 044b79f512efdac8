/*
 * Collects the fragment adds and removes of one ViewPager update pass into a transaction that is
 * begun lazily on the first change. finishUpdate commits that transaction and executes it at once.
 * setPrimaryItem tracks the single page whose options menu is visible. instantiateItem always
 * calls createItem and adds a new fragment; it never looks up an existing one.
 */
package com.dradatro.android.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Implementation of {@link PagerAdapter} that uses a {@link Fragment} to manage each page. Pages are added and removed
 * within one {@link FragmentTransaction} that is committed in {@link #finishUpdate(ViewGroup)}.
 */
public abstract class FragmentTransactionPagerAdapter extends PagerAdapter 
{
	private final FragmentManager fragmentManager;
	/**
	 * Shared by instantiateItem and destroyItem within a pass; null again once finishUpdate has
	 * committed it.
	 */
	private FragmentTransaction currentTransaction = null;
	private Fragment currentPrimary = null;
   
  public FragmentTransactionPagerAdapter(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }
  
  /**
   * Return the Fragment associated with a specified position.
   */
  public abstract Fragment createItem(int position);
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void startUpdate(ViewGroup container) {}
  
  /**
   * {@inheritDoc}
   */
  @Override
  public Object instantiateItem(ViewGroup container, int position) 
  {
    // Only the first change of a pass begins a transaction, so every change up to finishUpdate
    // lands in one commit.
    if (currentTransaction == null) 
    {
      currentTransaction = fragmentManager.beginTransaction();
    }
   
    Fragment fragment = createItem(position);
    // New pages start with their menu hidden; setPrimaryItem shows the menu only for the page in
    // front.
    fragment.setMenuVisibility(false);
    // Adds the fragment to the pager's container by its view id, so that container needs an id.
    currentTransaction.add(container.getId(), fragment);
   
    return fragment;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) 
  {
    Fragment fragment = (Fragment) object;

    if (currentTransaction == null) 
    {
      currentTransaction = fragmentManager.beginTransaction();
    }
    
    currentTransaction.remove(fragment);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) 
  {
    Fragment fragment = (Fragment) object;
    // Compares by reference, so nothing changes unless the primary page changes; the old page's
    // menu is hidden before the new one's is shown.
    if (fragment != currentPrimary) 
    {
      if (currentPrimary != null) 
      {
        currentPrimary.setMenuVisibility(false);
      }
      
      if (fragment != null) 
      {
        fragment.setMenuVisibility(true);
      }
      
      currentPrimary = fragment;
    }
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void finishUpdate(ViewGroup container) 
  {
    if (currentTransaction != null) 
    {
    	// Allowing state loss lets the commit go through after the activity has saved its state,
    	// though then the change is not part of that saved state. executePendingTransactions runs
    	// the commit immediately instead of on a later pass of the main thread.
    	currentTransaction.commitAllowingStateLoss();
      currentTransaction = null;
      fragmentManager.executePendingTransactions();
    }
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isViewFromObject(View view, Object object) 
  {
    // A page view matches a fragment only when it is that fragment's root view; before the
    // transaction has run, getView is null.
    return ((Fragment) object).getView() == view;
  }
  
}
