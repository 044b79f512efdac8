package com.dradatro.android.common.fragments;

import gueei.binding.IObservable;
import gueei.binding.Observer;

import java.util.Collection;

/**
 * Refreshes the shown user info whenever the observed profile property changes.
 */
class MeProfileChangedObserver
    implements Observer
{
    final MeFragment fragment;

    MeProfileChangedObserver(MeFragment mefragment)
    {
        super();
        fragment = mefragment;
    }

    @Override
    public void onPropertyChanged(IObservable<?> iobservable, Collection<Object> collection)
    {
        fragment.updateUserInfo();
    }
}
