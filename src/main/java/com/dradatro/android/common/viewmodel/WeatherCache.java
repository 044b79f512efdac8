/*
 * Keeps the last weather reading, with the position and time it belongs to, in Setting fields. It
 * also decides whether that reading can still be used for a new location. updateCache writes a
 * full reading, while updateTimestamp only refreshes its age. isCacheValid checks the age against
 * the app's weather timeout and the distance against a fixed radius.
 */
package com.dradatro.android.common.viewmodel;

import android.location.Location;

import com.dradatro.android.common.util.WindDirection;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.common.util.settings.Setting;

public class WeatherCache {
    /**
     * Radius within which a cached reading still counts for a new location.
     */
    private static final int MAX_DIFFERENCE = 25000; // meters
    private static final String TAG = WeatherCache.class.getSimpleName();
    private final Setting<Double> longitude = new Setting<Double>(Double.class, KEY_LONGITUDE, 0D, Setting.mapperDouble);
    private final Setting<Double> latitude = new Setting<Double>(Double.class, KEY_LATITUDE, 0D, Setting.mapperDouble);
    private final Setting<Integer> condition = new Setting<Integer>(Integer.class, KEY_CONDITION, -1);
    private final Setting<Float> temperature = new Setting<Float>(Float.class, KEY_TEMPERATURE, -300F);
    /**
     * With the default timestamp of -1, timeDiff is the current time plus one millisecond, so the
     * time check fails unless the timeout is that large.
     */
    private final Setting<Long> timestamp = new Setting<Long>(Long.class, KEY_TIMESTAMP, -1L);
    private final Setting<Float> windSpeed = new Setting<Float>(Float.class, KEY_WIND_SPEED, -1F);
    private final Setting<String> windDirection = new Setting<String>(String.class, KEY_WIND_DIRECTION, WindDirection.North.name());

    private static final String KEY_LONGITUDE = "weather_lon";
    private static final String KEY_LATITUDE = "weather_lat";
    private static final String KEY_CONDITION = "weather_condition";
    private static final String KEY_TEMPERATURE = "weather_temperature";
    private static final String KEY_TIMESTAMP = "weather_timestamp";
    private static final String KEY_WIND_SPEED = "weather_wind_speed";
    private static final String KEY_WIND_DIRECTION = "weather_wind_direciton";

    public boolean isCacheValid(Location location) {
        boolean isValid = false;
        if (location != null) {
            long now = System.currentTimeMillis();
            final Location cachedLocation = new Location("tmp");
            cachedLocation.setLongitude(longitude.get());
            cachedLocation.setLatitude(latitude.get());
            long timeDiff = now - timestamp.get();
            float distDiff = cachedLocation.distanceTo(location);
            // The timeout is multiplied by 1000 to compare it with milliseconds, so 1800 gives
            // 1,800,000 ms. The distance test is written as "not greater than" so a NaN distance
            // still passes. Example: a reading 20 minutes old, taken 30 km away, fails on distance
            // alone.
            isValid = timeDiff <= ViewModel.getInstance().getSettingsViewModel().getAppSettings().weatherTimeOut.get()*1000 && !(distDiff > MAX_DIFFERENCE);
            AppLog.info(TAG, "check cache, valid: " + isValid);
        }
        return isValid;
    }

    public float getTemperature() {
        return temperature.get();
    }

    public int getCondition() {
        return this.condition.get();
    }

    public double getLatitude() {
        return latitude.get();
    }

    public double getLongitude() {
        return longitude.get();
    }

    public float getWindSpeed() {
        return windSpeed.get();
    }

    public WindDirection getWindDirection() {
        WindDirection direction;
        try {
            // valueOf throws for a null or unknown stored name; both cases fall back to North.
            direction = WindDirection.valueOf(windDirection.get());
        } catch (Exception ex) {
            direction = WindDirection.North;
        }
        return direction;
    }

    public void updateCache(double latitude, double longitude, int condition, float temperature, float windSpeed,
            WindDirection windDirection, long timestamp) {
        AppLog.info(TAG, "update cache");
        this.latitude.set(latitude);
        this.longitude.set(longitude);
        this.condition.set(condition);
        this.temperature.set(temperature);
        this.windSpeed.set(windSpeed);
        // Stored by enum name so getWindDirection can rebuild it with valueOf. A null
        // windDirection throws here, before the timestamp is written.
        this.windDirection.set(windDirection.name());
        this.timestamp.set(timestamp);
    }

    /**
     * Renews the cache age without touching position or weather, so the old reading passes the
     * time check again.
     */
    public void updateTimestamp(long timestamp) {
        this.timestamp.set(timestamp);
    }
}
