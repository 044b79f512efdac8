/*
 * Periodic work for ReverseGeocodingSensor. While holding the lastLocation lock, it geocodes the
 * latest position when that position is far enough from the one last geocoded, then publishes the
 * most recent GeoLocationEvent again. Nothing happens until the first location arrives.
 */
package com.dradatro.android.altimeter.sensor.geolocation;

import com.dradatro.android.altimeter.data.GeoLocationData;
import com.dradatro.android.altimeter.events.sensor.GeoLocationEvent;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.geolocation.model.GeocodeResponse;

class ReverseGeocodingTask implements Runnable {
    final ReverseGeocodingSensor sensor;

    ReverseGeocodingTask(ReverseGeocodingSensor reverseGeocodingSensor) {
        this.sensor = reverseGeocodingSensor;
    }

    @Override
    public void run() {
        synchronized (this.sensor.lastLocation) {
            if (!"INVALID".equals(this.sensor.lastLocation.getProvider())) {
                // only geocode again once the position moved at least 50 m from the last geocoded one
                boolean isNearGeocodedLocation = !"INVALID".equals(this.sensor.geocodedLocation.getProvider()) && this.sensor.lastLocation.distanceTo(this.sensor.geocodedLocation) < 50.0f;
                if (!isNearGeocodedLocation) {
                    GeocodeResponse geocodeResponse = this.sensor.requestGeocode(this.sensor.lastLocation.getLatitude(), this.sensor.lastLocation.getLongitude());
                    if (geocodeResponse != null) {
                        String placeName = this.sensor.extractLocality(geocodeResponse);
                        if (placeName != null) {
                            this.sensor.lastEvent = new GeoLocationEvent(SensorSource.GEOLOCATION, new GeoLocationData(placeName, geocodeResponse));
                        }
                    }
                }
                // This runs even when the lookup was skipped or failed, so the previous place name
                // is published again on every run.
                if (this.sensor.lastEvent != null) {
                    this.sensor.set(this.sensor.lastEvent);
                }
                // The position is recorded whether or not the lookup succeeded, so a failed
                // request is not retried until the position moves another 50 m.
                this.sensor.geocodedLocation.set(this.sensor.lastLocation);
            }
        }
    }
}
