package com.dradatro.android.altimeter.sensor;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * enum for sensor that provides all available sources with value of relative priority.
 */
public enum SensorSource {

    /**
     * sensor source is not set.
     */
    NOT_SET(-1),

    /**
     * sensor source is GPS
     */
    LOCATION_GPS(2),
    /**
     * sensor source is network location
     */
    LOCATION_NETWORK(1),

    /**
     * sensor source is speed from GPS
     */
    SPEED_GPS(2),
    /**
     * sensor source is calculated speed
     */
    SPEED_CALCULATED(1),

    /**
     * sensor source is altitude from GPS
     */
    ALTITUDE_GPS(0),
    /**
     * sensor source is altitude from an online service
     */
    ALTITUDE_ONLINE(10),
    /**
     * sensor source is altitude from a Canyon20 device
     */
    ALTITUDE_CANYON20(11),

    /**
     * sensor is GoogleWeather from api
     */
    GOOGLE_WEATHER_ONLINE(1),
    /**
     * sensor is from external bluetooth device Polar
     */
    HEART_RATE_BLUETOOTH_POLAR(1),
    /**
     * sensor is from external bluetooth device Zephyr
     */
    HEART_RATE_BLUETOOTH_ZEPHYR(2),
    /**
     * sensor is a heart rate headset
     */
    HEART_RATE_HEADSET(3),

    /**
     * sensor is from external device ant+
     */
    HEART_RATE_ANTPLUS(4),

    /**
     * sensor source is autopause
     */
    AUTOPAUSE(0),

    /**
     * sensor is WeatherUnderground API
     */
    WUNDERGROUND_WEATHER_ONLINE(2),

    /**
     * sensor is the compass of the current device
     */
    COMPASS(12),

    /**
     * sensor source is geolocation
     */
    GEOLOCATION(13);

    private static final Map<Integer, SensorSource> lookup = new HashMap<Integer, SensorSource>();

    static {
        for (SensorSource s : EnumSet.allOf(SensorSource.class)) {
            // Many sources share a priority, e.g. 1, 2 and 0, so each key keeps only the last
            // source declared with it.
            lookup.put(s.getPriority(), s);
        }
    }
    private int priority;

    SensorSource(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return this.priority;
    }
}
