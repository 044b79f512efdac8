/*
 * Shows a YOC SDK banner: showInternal builds a YocAdManager for a 320x53 smartphone banner with a
 * YocAdListener, takes its view container, turns hardware acceleration off on it and adds it to
 * the parent. The listener and its runnables later read the package-visible fields adContainer,
 * adManager and activity, all set before the container joins the view tree. destroy stops the
 * manager only when one was created.
 */
package com.dradatro.android.ads.provider.yoc;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import com.dradatro.android.ads.AdProvider;
import com.dradatro.android.ads.util.AdAvailabilityChecker;
import com.yoc.sdk.YocAdManager;
import com.yoc.sdk.adview.YocAdViewContainer;
import com.yoc.sdk.util.AdSize;

/**
 * Yoc Ads
 */
public class YocAd extends AdProvider {

    YocAdViewContainer adContainer;
    YocAdManager adManager;
    Activity activity;
    private String adId;

    public YocAd(String adId, Activity activity) {
        super(adId);
        this.adId = adId;
        this.activity = activity;
    }

    @Override
    public void destroy() {
        if (adManager != null) {
            adManager.stop();
        }
    }

    @Override
    public int getMinSdkVersion() {
        return Build.VERSION_CODES.FROYO;
    }

    @Override
    public boolean requiresNetwork() {
        return true;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void showInternal(ViewGroup parent) {
        // The constructor's activity is replaced by the parent's context, and the listener below
        // gets this one; the cast sits outside the try, so a parent whose context is no Activity
        // makes the method throw.
        this.activity = (Activity) parent.getContext();
        try {
            Log.d("peakviewAds", "advertiseInternally");

            adManager = new YocAdManager(new YocAdListener(this, activity), adId, AdSize.BANNER_SMARTPHONE_320x53);
            adContainer = adManager.getYocAdViewContainer();
            AdAvailabilityChecker.setHardwareAccelerated(adContainer, false);

            parent.addView(adContainer);
        } catch (Exception e) {
            Log.e("peakviewAds", "advertiseInternally", e);
        }
    }
}
