package com.dradatro.android.altimeter.util;

/**
 * The Amazon app store, as the manifest meta-data APP_MARKET names it (compared ignoring case).
 */
public class AmazonStore {
    /**
     * Not final, so code that reassigns it changes which APP_MARKET value matches.
     */
    public static String storeName = "Amazon";
}
