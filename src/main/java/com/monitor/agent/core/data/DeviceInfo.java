/*
 * Collects device and network facts from Android services into fields and renders them as one
 * braced, pipe-separated record. The constructor fixes the fallback name, device label and session
 * times. refresh then fills the changing values at most once per 5 seconds, and it reads OS
 * version, CPU line, model and maker only when asked. setSignalStrength takes signal readings from
 * outside, while refresh reads the WiFi RSSI itself. connectionType and signalStrength are read
 * and written under this object's lock, since refresh, setSignalStrength, getConnectionType and
 * toString can run on different threads.
 */
package com.monitor.agent.core.data;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

/**
 *  Device and network information
 */
public class DeviceInfo extends LogBase {
    /**
     * The fields are only read or updated here; their first values come from the constructor and
     * the first refresh.
     */
    private Context context;
    /**
     * Holds 'WiFi', 'Mobile', another network type name, 'Unknown', or '' from the constructor or
     * after a SecurityException; it is never null.
     */
    private String connectionType;
    private String fallbackName;
    private String appName;
    private String networkSubtype;
    /**
     * WiFi RSSI from refresh, -200 on WiFi without connection info, or the value given to
     * setSignalStrength on other networks; 0 until one of them sets it.
     */
    private int signalStrength; //rssi
    private int screenWidth;
    private int screenHeight;
    private String osVersion;
    private String cpuInfo;
    private String deviceModel;
    private String manufacturer;
    private String deviceLabel;
    /**
     * Both hold the session start; endTime is what getSessionId returns.
     */
    private Long startTime;
    private Long endTime;
    /**
     * 0 makes the first refresh always pass the 5-second check.
     */
    private Long lastUpdateTime;

    /**
     * Device information of a session that starts now; the start time doubles as the session id.
     */
    public DeviceInfo(Context context, String fallbackName, long sessionStart)
    {
        this.context = context;
        this.fallbackName = fallbackName;
        this.connectionType = "";
        this.deviceLabel = Build.DEVICE;
        this.startTime = sessionStart;
        this.endTime = sessionStart;
        this.lastUpdateTime = 0L;
    }

    /**
     * Refreshes the latest device information, at most once every 5 seconds
     */
    public void refresh(boolean fetchStaticInfo)
    {
        // to avoid pointless overhead, info is not refreshed very often
        if (System.currentTimeMillis() - lastUpdateTime > 5000L) {
            // The timestamp is taken before the work, so even a slow or failing refresh blocks the
            // next one; with calls at 0 ms and 3000 ms, only the first reads anything.
            lastUpdateTime = System.currentTimeMillis();

            //  available connections
            synchronized (this) {
                try {
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();

                    if (activeNetwork != null && activeNetwork.isAvailable()) {
                        // Android type names are normalized to 'WiFi' and 'Mobile', so the record
                        // shows one spelling; other names pass through unchanged.
                        connectionType = activeNetwork.getTypeName();
                        if (connectionType.equalsIgnoreCase("WIFI"))
                            connectionType = "WiFi";
                        if (connectionType.equalsIgnoreCase("mobile"))
                            connectionType = "Mobile";
                    } else
                        connectionType = "Unknown";

                } catch (SecurityException e) {
                    // An empty string rather than null, so later equalsIgnoreCase calls still work.
                    connectionType ="";
                    logError("GmARumOC", "AD5failed to get Network information.", e);
                }
            }

            Resources resources = context.getResources();
            if (resources != null) {
                // Looks up a string resource named app_name in this package; getIdentifier returns
                // 0 when none exists.
                int appNameResourceId = resources.getIdentifier("app_name", "string", context.getPackageName());

                if (appNameResourceId != 0) // 0 is an invalid resource id
                    appName = resources.getText(appNameResourceId).toString(); // may still be null or empty
            }

            // Checked on each refresh, so a missing label falls back to the package name that
            // BeaconManager passed as fallbackName.
            if (appName == null || appName.length() == 0) // if still empty, use the fallback name
                appName = fallbackName;

            Point size = getScreenSize();
            screenWidth = size.x;
            screenHeight = size.y;
            // Stored portrait-first: a 1920x1080 reading becomes width 1080 and height 1920, so
            // the record does not change with rotation.
            if( screenWidth > screenHeight)  // is width is greater than height, we are in landscape mode
            {
                screenWidth = size.y; // swap x and y
                screenHeight = size.x;
            }

            // Without ACCESS_WIFI_STATE the previous signal strength is kept.
            if(context.getPackageManager().checkPermission(Manifest.permission.ACCESS_WIFI_STATE, context.getPackageName() ) == PackageManager.PERMISSION_GRANTED){ // only check if permission granted
                try {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                    synchronized (this) {
                        // RSSI is taken only while on WiFi; on other networks the strength comes
                        // from setSignalStrength.
                        if (connectionType.equalsIgnoreCase("WIFI")) {
                            signalStrength = -200;
                            if (null != wifiInfo) {
                                signalStrength = wifiInfo.getRssi();
                            }
                        }
                    }
                    if (Flags.debugEnabled) logDebug("GmARumOC", "AD8mocpNetworkSignalStrength:" + signalStrength);
                }catch(SecurityException e) {
                    logError("GmARumOC", "AD9failed to get Network information. ", e);
                }
            }else if (Flags.debugEnabled) { // permission not granted, signal strength cannot be read
                logDebug("GmARumOC", "AD8Permission ACCESS_WIFI_STATE not granted, signal strength cannot be determined.");
            }

            // A second connectivity query for the subtype name; it gives '' when no network is
            // available or access is denied.
            try {
                ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isAvailable()) {
                    networkSubtype = activeNetwork.getSubtypeName();
                }else
                    networkSubtype = "";
            }catch (SecurityException e){
                networkSubtype ="";
                logError("GmARumOC", "AE0failed to get Network information.",e);
            }

            // On WiFi the subtype is replaced by '802.11x', whatever the network reported.
            synchronized (this) {
                if (connectionType.equalsIgnoreCase("WIFI")) {
                            networkSubtype = "802.11x";
                }
            }

            // Static facts are read only on a refresh that passes the 5-second check, so a
            // refresh(true) soon after another refresh leaves them as they were.
            if(fetchStaticInfo) {
                String system = Build.VERSION.RELEASE;
                // Keeps at most two version parts: '4.4.2' gives 'Android 4.4', and '9' gives
                // 'Android 9'.
                String[] tokens = system.split("\\.");
                if (tokens.length > 1)
                   osVersion = "Android " + tokens[0] + "." + tokens[1];
                else
                   osVersion = "Android " + system;

                cpuInfo = "";
                    try {
                        String cpuArchInfo = "";
                        // Runs cat as a child process and reads its whole output in 1024-byte
                        // chunks.
                        String args[] = {"/system/bin/cat", "/proc/cpuinfo"};
                        ProcessBuilder cmd = new ProcessBuilder(args);


                        Process process = cmd.start();
                        InputStream inStream = process.getInputStream();
                        byte[] buffer = new byte[1024];

                        // Read all data in the stream
                        int count;
                        while ((count = inStream.read(buffer)) != -1) {
                            // Only the bytes read are converted, then trimmed. The trim removes
                            // newlines at chunk edges, so the first line kept below may run into
                            // following text.
                            cpuArchInfo += new String(buffer, 0, count).trim();
                        }

                        inStream.close();

                        // Only the first line is kept; cpuInfo stays '' if reading throws.
                        String[] tokensNewLine = cpuArchInfo.split("\n");
                        if (tokensNewLine.length > 0) cpuInfo = tokensNewLine[0];
                        if (Flags.debugEnabled) logDebug("GmARumOC", "AE2/proc/cpuinfo:" + cpuArchInfo);
                        if (Flags.debugEnabled) logDebug("GmARumOC", "AE3mocvCPUInfo:" + cpuInfo);

                    } catch (IOException ex) {
                        logError("GmARumOC", "AE4IOException reading cpuinfo", ex);
                        if (Flags.debugEnabled)
                            ex.printStackTrace();
                    }

                // Model and maker come from Build constants and are set only together with the
                // other static facts.
                deviceModel = android.os.Build.MODEL;
                manufacturer = android.os.Build.MANUFACTURER;
            }// if fetchStaticInfo
        }// if normal interval
    }

    /**
     * While on WiFi the stored value is left alone, so refresh's RSSI is not overwritten; the call
     * is logged either way.
     */
    public void setSignalStrength(int strength, String reason){
        synchronized (this) {
            if (!connectionType.equalsIgnoreCase("WIFI")) {
                signalStrength = strength;
            }
            if (Flags.debugEnabled)
                BeaconManager.logDebug("GmARumOC", "AE5" + reason +" ConnType:" + connectionType + " NetSig:" + signalStrength);
        }
    }

    /**
     * Starts from the last known size so a failed reflective call keeps the old values. On API 17
     * and later getRealSize, on API 13 to 16 reflection, reads the raw size, which includes system
     * decorations.
     */
    private Point getScreenSize() {
        Point size = new Point(screenWidth, screenHeight);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        int ver = android.os.Build.VERSION.SDK_INT;
        if (ver >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else if (ver >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            try {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");

                size.x = (Integer) mGetRawW.invoke(display);
                size.y = (Integer) mGetRawH.invoke(display);

            } catch (Exception e) {
                logError("GmARumOC", "AC2Exception fetching raw screen resolution", e);
                if (Flags.debugEnabled) {
                    e.printStackTrace();
                }
            }
        } else {
            // Below API 13 the plain display width and height are used.
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return size;
    }



    //Accessors

    public String getFallbackName() { return fallbackName; }

    public Long getStartTime() { return startTime; }

    public Long getEndTime() { return endTime; }

    /**
     * Locked so a caller never reads the field in the middle of refresh's locked update.
     */
    public String getConnectionType(){ synchronized (this) { return connectionType; }}


    @Override
    public String toString()
    {
        synchronized (this) {
            // Writes each field as a key and value after '|' inside braces; string fields go
            // through escape, while numbers and times are written raw.
            return
                    "{o:c" +
                            "|b:" + escape(fallbackName) +
                            "|c:" + endTime +
                            "|d:" + startTime +
                            "|g:" + escape(connectionType) +
                            "|h:" + escape(appName) +
                            "|i:" + screenWidth +
                            "|j:" + screenHeight +
                            "|k:" + escape(deviceLabel) +
                            "|n:" + escape(networkSubtype) +
                            "|p:" + signalStrength +
                            "|u:" + escape(osVersion) +
                            "|v:" + escape(cpuInfo) +
                            "|w:" + escape(deviceModel) +
                            "|x:" + escape(manufacturer) +
                            "}";
        }
    }
}
