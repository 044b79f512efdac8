package com.dradatro.android.common.fragments;

import gueei.binding.IObservable;
import gueei.binding.Observer;

import java.util.Collection;

/**
 * Redraws the avatar whenever the observed stats property changes.
 */
class MeStatsChangedObserver
    implements Observer
{
    final MeFragment fragment;

    MeStatsChangedObserver(MeFragment mefragment)
    {
        super();
        fragment = mefragment;
    }

    @Override
    public void onPropertyChanged(IObservable<?> iobservable, Collection<Object> collection)
    {
        fragment.updateAvatar();
    }
}
