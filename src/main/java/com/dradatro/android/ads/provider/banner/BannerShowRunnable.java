/*
 * BannerAd.showInternal posts this onto the parent view's queue; when it runs it makes the banner
 * image visible, then reports the ad as loaded through notifyLoaded.
 */
package com.dradatro.android.ads.provider.banner;

import android.view.View;
import android.widget.ImageView;

class BannerShowRunnable implements Runnable {

    final BannerAd ad;

    private final ImageView imageView;

    BannerShowRunnable(BannerAd ad, ImageView imageView) {
        this.ad = ad;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        this.imageView.setVisibility(View.VISIBLE);
        this.ad.notifyLoaded();
    }
}
