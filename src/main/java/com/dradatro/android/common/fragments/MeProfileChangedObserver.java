/*
 * Refreshes the fragment's user info whenever an observed property changes, ignoring which
 * property changed and who initiated it.
 */
package com.dradatro.android.common.fragments;

import gueei.binding.IObservable;
import gueei.binding.Observer;

import java.util.Collection;

class MeProfileChangedObserver
    implements Observer
{
    final MeFragment fragment;

    MeProfileChangedObserver(MeFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPropertyChanged(IObservable<?> prop, Collection<Object> initiators)
    {
        fragment.updateUserInfo();
    }
}
