/*
 * Runs on the UI thread after an AdMob load fails. It hides the ad view, then calls notifyFailed,
 * which removes the view and lets AdManager try the next provider. Any throwable is logged.
 */
package com.dradatro.android.ads.provider.admob;

import android.util.Log;
import android.view.View;

class HideAdTask implements Runnable {
    final AdMobListener listener;

    HideAdTask(AdMobListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // GONE, so the banner no longer takes up space.
            this.listener.adView.setVisibility(View.GONE);
            this.listener.provider.notifyFailed();
        } catch (Throwable t) {
            Log.w("dradatroAds", "onFailedToReceiveAd", t);
        }
    }
}
