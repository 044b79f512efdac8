package com.dradatro.android.ads;

/**
 * Holds the id of the house banner's ImageView (layout house_banner), pinned in res/values/public.xml.
 */
public final class AdLayoutIds {
    public static final int BANNER_LAYOUT;

    static {
        BANNER_LAYOUT = 2131427456;
    }
}
