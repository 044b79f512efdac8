package com.dradatro.android.ads.provider.admob;

import android.util.Log;

/**
 * Hides the failed ad and reports the failure so the next provider is tried.
 */
class HideAdTask implements Runnable {
    final AdMobListener listener;

    HideAdTask(AdMobListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // 8 is View.GONE, so the banner no longer takes up space.
            this.listener.adView.setVisibility(8);
            this.listener.provider.notifyFailed();
        } catch (Throwable t) {
            Log.w("dradatroAds", "onFailedToReceiveAd", t);
        }
    }
}
