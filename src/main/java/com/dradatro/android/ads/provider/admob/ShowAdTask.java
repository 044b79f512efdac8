package com.dradatro.android.ads.provider.admob;

import android.util.Log;

/**
 * Makes the received ad visible and reports that it loaded.
 */
class ShowAdTask implements Runnable {
    final AdMobListener listener;

    ShowAdTask(AdMobListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // 0 is View.VISIBLE.
            this.listener.adView.setVisibility(0);
            this.listener.provider.notifyLoaded();
        } catch (Throwable t) {
            Log.w("dradatroAds", "onReceiveAd", t);
        }
    }
}
