package com.dradatro.android.altimeter.sensor.altitude.beans;

/**
 * One entry of the altitude relay's bulk reply: the position as sent (as text) and its altitude
 * in metres.
 */
public class BulkResponseBean {
    /**
     * No setters exist, so these fields are only filled reflectively when the reply is parsed.
     */
    private String lat;
    private String lng;
    private int alt;

    public String getLat() {
        return this.lat;
    }

    public String getLng() {
        return this.lng;
    }

    public int getAlt() {
        return this.alt;
    }
}
