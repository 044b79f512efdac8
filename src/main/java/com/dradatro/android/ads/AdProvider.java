/*
 * Base class for one ad source. show() checks whether the provider needs a network connection,
 * then either delegates to showInternal or reports failure at once. Subclasses call notifyLoaded
 * or notifyFailed to report back to the listener that AdManager sets.
 */
package com.dradatro.android.ads;

import android.view.View;
import android.view.ViewGroup;

import com.dradatro.android.ads.util.AdAvailabilityChecker;

public abstract class AdProvider {
    private AdStateListener listener;
    private final String name;

    public abstract void destroy();

    protected abstract void showInternal(ViewGroup viewGroup);

    public abstract int getMinSdkVersion();

    public abstract boolean requiresNetwork();

    public AdProvider(String name) {
        this.name = name;
    }

    public void show(ViewGroup container) {
        if (requiresNetwork()) {
            if (AdAvailabilityChecker.isNetworkAvailable(container.getContext())) {
                showInternal(container);
            } else {
                notifyFailed();
            }
        } else {
            showInternal(container);
        }
    }

    public String getName() {
        return this.name;
    }

    public void setListener(AdStateListener listener) {
        this.listener = listener;
    }

    /**
     * setListener must be called before show, since both notify methods call the listener without
     * a null check.
     */
    public void notifyLoaded() {
        this.listener.onAdLoaded();
    }

    public void notifyFailed() {
        this.listener.onAdFailed();
    }

    protected void removeViewDelayed(View view) {
        // Null or detached views are skipped; removal is posted so it runs after the current UI
        // work finishes.
        if (view != null && view.getParent() != null && (view.getParent() instanceof ViewGroup)) {
            view.post(new RemoveViewTask(this, view));
        }
    }
}
