/*
 * Tears down a Cling once its animation finishes: the view is hidden, detached from its parent
 * ViewGroup when it has one, and then told to clean up.
 */
package com.dradatro.android.common.ui.layout;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;

class ClingAnimationListener implements Animation.AnimationListener {
    private final Cling cling;

    ClingAnimationListener(Cling cling) {
        this.cling = cling;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.cling.setVisibility(View.GONE);
        ViewParent parent = this.cling.getParent();
        // A Cling with no parent, or with a parent that is not a ViewGroup, is only hidden and
        // cleaned up.
        if(parent!=null && parent instanceof ViewGroup) {
            ((ViewGroup)parent).removeView(this.cling);
        }
        this.cling.cleanup();
    }
}
