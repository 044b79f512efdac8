/*
 * Sends every location queued on the WebServiceAltitudeSensor to its bulk altitude lookup in one
 * call. It then publishes the returned list as an online AltitudeEvent, marks the sensor quality
 * GOOD and empties the queue. All of this runs while holding the lock on pendingLocations, so the
 * queue cannot change between the fetch and the clear.
 */
package com.dradatro.android.altimeter.sensor.altitude;

import com.dradatro.android.altimeter.events.sensor.AltitudeEvent;
import com.dradatro.android.altimeter.sensor.SensorQuality;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.common.util.logging.AppLog;

import java.util.List;

class AltitudeBulkTask implements Runnable {
    final WebServiceAltitudeSensor sensor;

    AltitudeBulkTask(WebServiceAltitudeSensor webServiceAltitudeSensor) {
        this.sensor = webServiceAltitudeSensor;
    }

    @Override
    public void run() {
        List altitudes;
        synchronized (this.sensor.pendingLocations) {
            try {
                AppLog.verbose("trailapp", "WebServiceAltitudeSensor::getAltitudeByLocationBulk before");
                altitudes = this.sensor.fetchBulkAltitudes(this.sensor.pendingLocations);
                AppLog.verbose("trailapp", "WebServiceAltitudeSensor::getAltitudeByLocationBulk after. altitudes = " + altitudes.size());
                this.sensor.set(new AltitudeEvent(SensorSource.ALTITUDE_ONLINE, altitudes));
                this.sensor.state.setQuality(SensorQuality.GOOD);
                // The queue is cleared only after a successful publish, so any exception above
                // leaves the locations queued for the next run.
                this.sensor.pendingLocations.clear();
            } catch (Throwable th) {
                AppLog.error("trailapp Altimeter", "undefined error for online altitude sensor", th);
            }
        }
    }
}
