package com.dradatro.android.ads;

/**
 * Holds a generated layout resource ID.
 */
public final class AdLayoutIds {
    public static final int BANNER_LAYOUT;

    static {
        BANNER_LAYOUT = 2131427456;
    }
}
