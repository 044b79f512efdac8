package com.dradatro.android.altimeter.sensor.altitude.beans;

/**
 * Request body of one altitude lookup at the altitude relay: {"lat":..,"lng":..}.
 */
public class SingleAltitudeRequestBean {
    /**
     * No getters exist; the fields are only read reflectively when the body is serialised.
     */
    private double lat;
    private double lng;

    public SingleAltitudeRequestBean(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
