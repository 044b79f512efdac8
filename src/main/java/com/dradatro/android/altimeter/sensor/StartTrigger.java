package com.dradatro.android.altimeter.sensor;

/**
 * enum for holding all possible options to start the sensor.
 */
public enum StartTrigger {

    /**
     * start sensor immediately, when the app launches.
     */
    APPLICATION_START,

    /**
     * start sensor, when device finds matching values from configuration.
     */
    CONFIGURATION,

    /**
     * start sensor immediately, when subscribing for updates to the sensor controller and the app has a position with Quality.GOOD or better.
     */
    INITIAL_POSITION,

    /**
     * start sensor when session starts.
     */
    SESSION_START,

    /**
     * enforce collection of at least one position, before session started.
     */
    SESSION_START_FIRST_POSITION,

}
