package com.dradatro.android.altimeter.util;

/**
 * Speed arithmetic in km/h, the unit the app shows and stores.
 */
public final class SpeedUtil {
    /**
     * Exact number of kilometres in one statute mile.
     */
    private static final float KMH_PER_MPH = 1.609344f;

    private SpeedUtil() {
    }

    /**
     * Speed in km/h over a distance in metres covered in a time in milliseconds, e.g. 1000 m in
     * 60000 ms gives 60 km/h. No time elapsed gives 0.
     */
    public static float calculateSpeed(long distanceInMeters, long timeInMillis) {
        // A zero or negative time gives 0 instead of dividing.
        if (timeInMillis <= 0) {
            return 0.0f;
        }
        // Metres per millisecond equals km/s, and times 3600 gives km/h.
        return distanceInMeters * 3600.0f / timeInMillis;
    }

    public static float kmhToMph(float speedInKmh) {
        // For example, 100 km/h gives about 62.14 mph.
        return speedInKmh / KMH_PER_MPH;
    }
}
