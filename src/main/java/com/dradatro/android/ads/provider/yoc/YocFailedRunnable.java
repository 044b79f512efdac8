/*
 * Runs on the container's thread after a failed YOC load: hides the container so it takes no
 * space, then calls notifyFailed; any Throwable is logged as a warning, not rethrown.
 */
package com.dradatro.android.ads.provider.yoc;

import android.util.Log;
import android.view.View;

class YocFailedRunnable implements Runnable {

    final YocAdListener listener;

    YocFailedRunnable(YocAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.ad.adContainer.setVisibility(View.GONE);
            listener.ad.notifyFailed();
        }
        catch (Throwable t) {
            Log.w("peakviewAds", "adLoadingFailed", t);
        }
    }
}
