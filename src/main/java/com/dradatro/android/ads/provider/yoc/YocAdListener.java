/*
 * Receives YOC SDK loading callbacks for a YocAd and passes the outcome to the container's UI
 * thread by posting YocLoadedRunnable or YocFailedRunnable; the other callbacks do nothing.
 */
package com.dradatro.android.ads.provider.yoc;

import android.app.Activity;
import android.util.Log;

class YocAdListener extends YocActivityWrapper {

    final YocAd ad;

    YocAdListener(YocAd ad, Activity activity) {
        super(activity);
        this.ad = ad;
    }

    @Override
    public void onAdLoadingStarted() {
        //not used at this moment
    }

    @Override
    public void onAdLoadingFinished(String pData) {
        Log.d("peakviewAds", "YOC Ad loaded, element");

        // Posts only while the container still has a context and the activity is not finishing;
        // otherwise the ad is never told it loaded.
        if(this.ad.adContainer.getContext() != null && !this.ad.activity.isFinishing()) {
            this.ad.adContainer.post(new YocLoadedRunnable(this));
        }
    }

    @Override
    public void onAdLoadingFailed(String pError) {
        ad.adManager.stop();
        Log.d("peakviewAds", "YOC Ad failed to load: " + pError);

        if(this.ad.adContainer.getContext() != null && !this.ad.activity.isFinishing()) {
            this.ad.adContainer.post(new YocFailedRunnable(this));
        }
    }

    @Override
    public void onAdRequestStarted() {
        //not used at this moment
    }

    @Override
    public void onAdResponseReceived(String pResponse) {
        //not used at this moment
    }
}
