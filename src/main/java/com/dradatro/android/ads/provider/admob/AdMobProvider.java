/*
 * Ad source backed by an AdMob banner; AdViewLoader creates the AdView and stores it in adView. It
 * needs a network connection and SDK 7 or higher. On failure it schedules removal of the view
 * before reporting.
 */
package com.dradatro.android.ads.provider.admob;

import android.view.ViewGroup;

import com.google.ads.AdView;
import com.dradatro.android.ads.AdProvider;

public class AdMobProvider extends AdProvider {
    AdView adView;

    public AdMobProvider(String name) {
        super(name);
    }

    @Override
    public void showInternal(ViewGroup container) {
        container.post(new AdViewLoader(this, container));
    }

    @Override
    public int getMinSdkVersion() {
        return 7;
    }

    @Override
    public boolean requiresNetwork() {
        return true;
    }

    @Override
    public void notifyFailed() {
        removeViewDelayed(this.adView);
        // Cleared before forwarding, so the next attempt starts without a stale view reference.
        this.adView = null;
        super.notifyFailed();
    }

    @Override
    public void destroy() {
    }
}
