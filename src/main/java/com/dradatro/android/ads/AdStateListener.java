/*
 * Callbacks a provider uses to report a loaded or failed ad.
 */
package com.dradatro.android.ads;

public interface AdStateListener {
    void onAdLoaded();

    void onAdFailed();
}
