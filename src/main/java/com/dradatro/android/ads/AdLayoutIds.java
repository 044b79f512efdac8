package com.dradatro.android.ads;

/**
 * Holds the id of the house banner's ImageView (layout house_banner), pinned in res/values/public.xml.
 */
public final class AdLayoutIds {
    public static final int HOUSE_BANNER;

    static {
        HOUSE_BANNER = 2131427456;
    }
}
