package com.dradatro.android.altimeter.util;

/**
 * The Samsung app store, as the manifest meta-data APP_MARKET names it (compared ignoring case).
 */
public class SamsungStore {
    public static String storeName = "Samsung";
}
