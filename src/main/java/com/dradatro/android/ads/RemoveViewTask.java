/*
 * Runnable posted by AdProvider.removeViewDelayed; when run it detaches the stored view from its
 * parent ViewGroup.
 */
package com.dradatro.android.ads;

import android.view.View;
import android.view.ViewGroup;

class RemoveViewTask implements Runnable {
    final AdProvider provider;
    private final View view;

    RemoveViewTask(AdProvider provider, View view) {
        this.provider = provider;
        this.view = view;
    }

    @Override
    public void run() {
        ((ViewGroup) this.view.getParent()).removeView(this.view);
    }
}
