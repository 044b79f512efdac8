/*
 * Captures app, device, locale and time zone values once, at construction, and renders them as one
 * braced, pipe-separated record with escaped string fields. BeaconManager builds it in initialize
 * with the session start time as sessionId and adds its string only to the first persisted record
 * of a session.
 */
package com.monitor.agent.core.data;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

/**
 *  Static parameters
 */
public class SessionInfo extends LogBase {
    private String mocApplicationId;
    private String mocApplicationName;
    private String mocPlatformName;
    private String mocDeviceType;
    private String mocDeviceBrand;
    private String mocScreenSize;
    private String mocSessionId;
    private String mocUserAgent;
    private String mocLocaleName;
    private String mocTimeZone;
    private String mocSessionKey;

    /**
     * The static parameters of this app, device and session.
     */
    public SessionInfo(Context context, long sessionId)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mocApplicationId = context.getPackageName();
        mocApplicationName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        mocPlatformName = "Android";
        mocDeviceType = Build.MODEL;
        mocDeviceBrand = Build.BRAND;
        // Taken from display metrics with no portrait swap, unlike DeviceInfo, so a landscape
        // start yields, for example, '1920x1080'.
        mocScreenSize = metrics.widthPixels + "x" + metrics.heightPixels;
        mocSessionId = String.valueOf(sessionId);
        // '' when the http.agent property is unset.
        mocUserAgent = System.getProperty("http.agent", "");
        mocLocaleName = Locale.getDefault().toString();
        mocTimeZone = TimeZone.getDefault().getID();
        // Always empty in this class.
        mocSessionKey = "";
    }

    @Override
    public String toString()
    {
        // The session id is written raw; every other value goes through escape.
        return  "{" +
                "o:b" +
                "|c:" + escape(mocApplicationId) +
                "|d:" + escape(mocApplicationName) +
                "|g:" + escape(mocPlatformName) +
                "|i:" + escape(mocDeviceType) +
                "|j:" + escape(mocDeviceBrand) +
                "|k:" + escape(mocScreenSize) +
                "|n:" + mocSessionId +
                "|p:" + escape(mocUserAgent) +
                "|u:" + escape(mocLocaleName)+
                "|v:" + escape(mocTimeZone) +
                "|x:" + escape(mocSessionKey)+
                "}";
    }
}
