/*
 * Runs on the container's thread after a YOC load finishes: shows the container, then calls
 * notifyLoaded; any Throwable from either step is logged as a warning, not rethrown.
 */
package com.dradatro.android.ads.provider.yoc;

import android.util.Log;
import android.view.View;

class YocLoadedRunnable implements Runnable {

    final YocAdListener listener;

    YocLoadedRunnable(YocAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.ad.adContainer.setVisibility(View.VISIBLE);
            listener.ad.notifyLoaded();
        }
        catch (Throwable t) {
            Log.w("peakviewAds", "adLoadingCompleted", t);
        }
    }
}
