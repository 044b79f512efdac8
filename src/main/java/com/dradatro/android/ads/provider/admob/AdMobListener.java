/*
 * Receives AdMob ad callbacks for one AdView. On success it posts a ShowAdTask, and on failure a
 * HideAdTask, to the ad view, so visibility changes and provider notifications run on the UI
 * thread. The other callbacks do nothing.
 */
package com.dradatro.android.ads.provider.admob;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class AdMobListener implements AdListener {
    final AdView adView;
    final AdMobProvider provider;

    public AdMobListener(AdMobProvider provider, AdView adView) {
        this.provider = provider;
        this.adView = adView;
    }

    @Override
    public void onPresentScreen(Ad ad) {
    }

    @Override
    public void onLeaveApplication(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
        this.adView.post(new HideAdTask(this));
    }

    @Override
    public void onDismissScreen(Ad ad) {
    }

    @Override
    public void onReceiveAd(Ad ad) {
        this.adView.post(new ShowAdTask(this));
    }
}
