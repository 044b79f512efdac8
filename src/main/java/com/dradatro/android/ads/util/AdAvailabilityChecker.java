package com.dradatro.android.ads.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;

/**
 * Helpers of the ad providers: the network check before an ad is requested, the click count per
 * ad name, and the layer type of an ad view.
 */
public final class AdAvailabilityChecker {
    /** Preferences file that holds the click count of each ad under "clicks." + its name. */
    public static final String PREFERENCES = "dradatroAds";

    private AdAvailabilityChecker() {
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void onAdClicked(Context context, String adName) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        int clicks = preferences.getInt("clicks." + adName, 0) + 1;
        preferences.edit().putInt("clicks." + adName, clicks).commit();
        Log.d("dradatroAds", "Ad clicked: " + adName + " (" + clicks + ") on " + context.getClass().getSimpleName());
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setHardwareAccelerated(View view, boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
