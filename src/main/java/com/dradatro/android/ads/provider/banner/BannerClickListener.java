/*
 * Forwards a tap on the banner image to AdAvailabilityChecker.onAdClicked with the tapped view's
 * context and the banner ad's name.
 */
package com.dradatro.android.ads.provider.banner;

import android.view.View;

import com.dradatro.android.ads.util.AdAvailabilityChecker;

class BannerClickListener implements View.OnClickListener {

    final BannerAd ad;

    BannerClickListener(BannerAd ad) {
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        AdAvailabilityChecker.onAdClicked(v.getContext(), this.ad.getName());
    }
}
