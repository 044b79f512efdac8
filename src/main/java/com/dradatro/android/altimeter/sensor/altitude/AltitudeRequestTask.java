/*
 * Runs one online altitude lookup for a single GPS fix on the OnlineAltitudeSensor executor thread
 * and, when the lookup succeeds, publishes the result through that sensor and marks its quality
 * GOOD.
 */
package com.dradatro.android.altimeter.sensor.altitude;

import com.dradatro.android.altimeter.data.AltitudeData;
import com.dradatro.android.altimeter.data.LocationData;
import com.dradatro.android.altimeter.events.sensor.AltitudeEvent;
import com.dradatro.android.altimeter.sensor.SensorQuality;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.common.util.logging.AppLog;

class AltitudeRequestTask implements Runnable {
    final OnlineAltitudeSensor sensor;
    private final LocationData location;

    AltitudeRequestTask(OnlineAltitudeSensor sensor, LocationData location) {
        this.sensor = sensor;
        this.location = location;
    }

    @Override
    public void run() {
        AppLog.debug("OnlineAltitudeSensor", "OnlineAltitudeSensor::onLocationReceived, valid location received, getting online altitude");
        // fetchAltitude takes longitude first, then latitude.
        int altitude = this.sensor.fetchAltitude(this.location.getLocation().getLongitude(), this.location.getLocation().getLatitude());
        AppLog.debug("OnlineAltitudeSensor", "OnlineAltitudeSensor::onLocationReceived, online altitude: " + altitude);
        // -32768 is fetchAltitude's failure value. On failure nothing is published and requestDone
        // stays false, so the next fix triggers another request.
        if(altitude != -32768) {
            this.sensor.requestDone = true;
            // The delta is the truncated GPS altitude minus the online altitude; for example, GPS
            // 523.7 and online 500 give 23.
            AltitudeData data = new AltitudeData(this.location.getTimestamp(), this.location.getSensorTimestamp(), altitude, (int)this.location.getLocation().getAltitude() - altitude, 0, SensorSource.ALTITUDE_ONLINE);
            AltitudeEvent event = new AltitudeEvent(SensorSource.ALTITUDE_ONLINE, data);
            this.sensor.set(event);
            this.sensor.state.setQuality(SensorQuality.GOOD);
        }

    }
}
