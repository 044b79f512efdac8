package com.dradatro.android.altimeter.util;

/**
 * The Google app store, as the manifest meta-data APP_MARKET names it (compared ignoring case).
 */
public class GoogleStore {
    public static String storeName = "Google";
}
