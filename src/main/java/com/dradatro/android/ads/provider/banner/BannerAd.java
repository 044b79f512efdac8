package com.dradatro.android.ads.provider.banner;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradatro.android.ads.AdLayoutIds;
import com.dradatro.android.ads.AdProvider;

/**
 * Banner ad that needs no network; it reveals an ImageView already present in the ad layout
 * instead of loading remote content.
 */
public class BannerAd extends AdProvider {

    public BannerAd(String name) {
        super(name);
    }

    @Override
    public void destroy() {
        //nothing to do
    }

    @Override
    public int getMinSdkVersion() {
        return 1;
    }

    @Override
    public boolean requiresNetwork() {
        return false;
    }

    @Override
    protected void showInternal(ViewGroup parent) {
        // The cast assumes the parent holds the ImageView of layout house_banner; if it is absent,
        // the next line throws a NullPointerException.
        ImageView imageView = (ImageView) parent.findViewById(AdLayoutIds.HOUSE_BANNER);
        imageView.setOnClickListener(new BannerClickListener(this));
        // Posting defers the reveal and the loaded notification until after the current layout
        // pass on the UI thread.
        parent.post(new BannerShowRunnable(this, imageView));
    }
}
