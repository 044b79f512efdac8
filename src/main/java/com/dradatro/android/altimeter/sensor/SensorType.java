package com.dradatro.android.altimeter.sensor;

/**
 * enum which all types supported by sensors.
 */
public enum SensorType {
    /**
     * Controllers are keyed by one of these types, and each sensor declares its own.
     */
    NOT_SET, LOCATION, SPEED, ALTITUDE, HEART_RATE, WEATHER, COMPASS, GEOLOCATION
}
