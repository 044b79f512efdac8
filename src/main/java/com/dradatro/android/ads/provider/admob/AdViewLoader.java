/*
 * Builds and loads an AdMob banner on the UI thread, after AdMobProvider.showInternal posts this
 * task. The container's context is cast to Activity, so a non-Activity context throws and ends up
 * in the catch block.
 */
package com.dradatro.android.ads.provider.admob;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

class AdViewLoader implements Runnable {
    final AdMobProvider provider;
    private final ViewGroup container;

    AdViewLoader(AdMobProvider provider, ViewGroup container) {
        this.provider = provider;
        this.container = container;
    }

    @Override
    public void run() {
        try {
            // The provider's name is passed as the ad unit id for this banner.
            provider.adView = new AdView((Activity) this.container.getContext(), AdSize.BANNER, provider.getName());
            // Wrap content in both directions, centred horizontally.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            provider.adView.setLayoutParams(lp);
            // The listener is attached before the view is added and the request sent, so load
            // callbacks reach the provider.
            provider.adView.setAdListener(new AdMobListener(provider, provider.adView));
            this.container.addView(provider.adView);
            provider.adView.loadAd(new AdRequest());
        } catch (Exception e) {
            // A failure here is only logged; neither notifyLoaded nor notifyFailed is called, so
            // AdManager does not move on.
            Log.e("dradatroAds", "advertiseInternally", e);
        }
    }
}
