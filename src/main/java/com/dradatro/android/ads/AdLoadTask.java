/*
 * Runnable that calls AdManager.loadAd when the posted retry runs.
 */
package com.dradatro.android.ads;

class AdLoadTask implements Runnable {
    final AdManager manager;

    AdLoadTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.loadAd();
    }
}
