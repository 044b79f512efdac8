package com.dradatro.android.altimeter.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.dradatro.android.altimeter.data.SessionGpsData;
import com.dradatro.android.altimeter.sensor.SensorQuality;

/**
 * Helpers shared by the sensors, the main screen and sharing: accuracy classes, altitude text,
 * network state and opening a link.
 */
public final class AltimeterUtils {
    /**
     * Upper bounds in metres of the accuracy classes, the same grades that the main screen shows.
     */
    private static final float ACCURACY_EXCELLENT = 20.0f;
    private static final float ACCURACY_GOOD = 50.0f;
    private static final float ACCURACY_MODERATE = 80.0f;
    private static final float METER_TO_FEET = 3.28084f;

    private AltimeterUtils() {
    }

    /**
     * Maps the horizontal accuracy radius of a fix to a quality: below 20 m excellent, below 50 m
     * good, below 80 m moderate, otherwise poor; no accuracy is invalid.
     */
    public static SensorQuality classifyAccuracy(Float accuracy) {
        // NaN fails every comparison below, so without this check it would fall through to POOR.
        if (accuracy == null || accuracy.isNaN()) {
            return SensorQuality.INVALID;
        }
        // The bounds are exclusive: exactly 20 m is GOOD, exactly 50 m is MODERATE and exactly 80
        // m is POOR.
        if (accuracy < ACCURACY_EXCELLENT) {
            return SensorQuality.EXCELLENT;
        }
        if (accuracy < ACCURACY_GOOD) {
            return SensorQuality.GOOD;
        }
        if (accuracy < ACCURACY_MODERATE) {
            return SensorQuality.MODERATE;
        }
        return SensorQuality.POOR;
    }

    public static boolean isNetworkConnected(ConnectivityManager connectivityManager) {
        // A missing service counts as offline rather than throwing.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting does not count as connected.
        return info != null && info.isConnected();
    }

    /**
     * Altitude in metres as text with its unit, in feet when not metric (truncated like the main
     * screen's converter), e.g. 100 gives "100 m" or "328 ft".
     */
    public static String formatAltitude(Context context, int altitude, boolean metric) {
        if (metric) {
            return altitude + " m";
        }
        // The cast truncates toward zero: 100 m gives 328.08, so "328 ft", and -10 m gives -32.81,
        // so "-32 ft".
        return ((int) (altitude * METER_TO_FEET)) + " ft";
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // This throws ActivityNotFoundException if no installed app can open the link.
        context.startActivity(intent);
    }

    /**
     * Rebuilds a GPS fix from a stored track point; its speed is held in km/h.
     */
    public static Location toLocation(SessionGpsData gpsData) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(gpsData.getLongitude());
        location.setLatitude(gpsData.getLatitude());
        location.setAltitude(gpsData.getAltitude());
        location.setAccuracy(gpsData.getAccuracy());
        // Converts km/h to the m/s that Location holds, so 36 km/h becomes 10 m/s.
        location.setSpeed(gpsData.getSpeed() / 3.6f);
        location.setTime(gpsData.getLocationTimestamp());
        return location;
    }
}
