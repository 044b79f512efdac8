/*
 * Refreshes the fragment's avatar whenever an observed property changes; the property and its
 * initiators are not inspected.
 */
package com.dradatro.android.common.fragments;

import gueei.binding.IObservable;
import gueei.binding.Observer;

import java.util.Collection;

class MeStatsChangedObserver
    implements Observer
{
    final MeFragment fragment;

    MeStatsChangedObserver(MeFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPropertyChanged(IObservable<?> prop, Collection<Object> initiators)
    {
        fragment.updateAvatar();
    }
}
