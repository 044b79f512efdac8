/*
 * Runs on the UI thread after AdMob receives an ad. It makes the view visible and reports success
 * through the provider. Any throwable is logged, not propagated.
 */
package com.dradatro.android.ads.provider.admob;

import android.util.Log;
import android.view.View;

class ShowAdTask implements Runnable {
    final AdMobListener listener;

    ShowAdTask(AdMobListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            this.listener.adView.setVisibility(View.VISIBLE);
            this.listener.provider.notifyLoaded();
        } catch (Throwable t) {
            Log.w("dradatroAds", "onReceiveAd", t);
        }
    }
}
