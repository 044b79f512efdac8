package com.dradatro.android.altimeter.util;

import android.content.Context;

import com.dradatro.android.altimeter.DradatroAltimeterApplicationStatus;

/**
 * The altimeter's store links, filled from the shared store-link template of
 * {@link com.dradatro.android.common.util.AppLinkUtil}.
 */
public class AppLinkUtil extends com.dradatro.android.common.util.AppLinkUtil {

    /**
     * Link to another app of the family; the content part names the app that links to it.
     */
    public static String generateCrossPromoLink(Context context, String campaign, String targetApp, String featureSet) {
        // This app's name goes in the content slot, so the link shows it came from the altimeter.
        return generateProAppStoreLink(context, campaign, "altimeter", targetApp, featureSet);
    }

    /**
     * Link to this app, in the edition that is running.
     */
    public static String generateAppStoreLink(Context context, String campaign, String content) {
        // The edition is read on each call, so links follow a switch to pro.
        String featureSet = DradatroAltimeterApplicationStatus.getAltimeterInstance().isPro() ? "pro" : "lite";
        return generateProAppStoreLink(context, campaign, content, "altimeter", featureSet);
    }
}
