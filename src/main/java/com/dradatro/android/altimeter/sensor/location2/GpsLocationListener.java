package com.dradatro.android.altimeter.sensor.location2;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands each platform GPS fix to its sensor as a location message of type 1, the type that
 * publishes.
 */
class GpsLocationListener implements LocationListener {
    private static final int MESSAGE_LOCATION = 1;

    final LocationMessageListener sensor;

    GpsLocationListener(GpsLocationSensor sensor) {
        this.sensor = sensor;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every fix is forwarded with no filtering by accuracy or age.
        this.sensor.onLocationMessage(MESSAGE_LOCATION, location);
    }

    /**
     * Status changes and provider on/off changes are ignored here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
