/*
 * Calls the fragment's updateLayout on every global layout pass of the view tree it is registered
 * with.
 */
package com.dradatro.android.common.fragments;

import android.view.ViewTreeObserver;

class MeLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{
    final MeFragment fragment;

    MeLayoutListener(MeFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout()
    {
        fragment.updateLayout();
    }
}
