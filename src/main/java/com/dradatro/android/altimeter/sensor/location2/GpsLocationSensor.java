/*
 * Location sensor fed by Android's GPS provider. start registers a GpsLocationListener with the
 * LocationManager, and stop removes it.
 */
package com.dradatro.android.altimeter.sensor.location2;

import android.content.Context;
import android.location.LocationManager;

import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.common.util.logging.AppLog;

public class GpsLocationSensor extends LocationSensor {
    private final GpsLocationListener locationListener = new GpsLocationListener(this);

    public GpsLocationSensor(Context context) {
        super(context, SensorSource.LOCATION_GPS);
    }

    @Override
    public void start() {
        // After an earlier start, disconnected stays false, so this calls stop first to drop the
        // old registration before registering again.
        if (!this.disconnected) {
            AppLog.error("trailapp Altimeter", "LocationSensor disconnected first for reconnect " + getSensorSource().toString());
            stop();
        }
        // minTime comes from getUpdateRate (0 in LocationSensor) and minDistance is 0 m, so no
        // throttling is requested here.
        this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, getUpdateRate(), 0.0f, this.locationListener);
        AppLog.error("trailapp Altimeter", "LocationSensor registered" + getSensorSource().toString());
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
        this.locationManager.removeUpdates(this.locationListener);
    }

    @Override
    public int getPriority() {
        return 60000;
    }
}
