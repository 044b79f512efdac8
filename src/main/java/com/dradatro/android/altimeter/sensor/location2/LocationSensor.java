/*
 * Base for location sensors that receive fixes through onLocationMessage. It drops implausible
 * fixes and publishes type-1 fixes as LocationEvents, with more than 15 s between fix times.
 * Subclasses register with the LocationManager obtained here; start and stop only change flags and
 * log.
 */
package com.dradatro.android.altimeter.sensor.location2;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dradatro.android.altimeter.data.LocationData;
import com.dradatro.android.altimeter.events.sensor.LocationEvent;
import com.dradatro.android.altimeter.sensor.AbstractSensor;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;
import com.dradatro.android.altimeter.sensor.StartTrigger;
import com.dradatro.android.altimeter.util.AltimeterUtils;
import com.dradatro.android.altimeter.util.SpeedUtil;
import com.dradatro.android.common.util.logging.AppLog;

import java.util.ArrayList;
import java.util.List;

public abstract class LocationSensor extends AbstractSensor<LocationEvent> implements LocationMessageListener {
    protected boolean disconnected;
    /**
     * -1 until the first accepted fix, so the first fix passes if its time exceeds 14999.
     */
    private long lastAcceptedTime;
    private Location lastLocation;
    protected LocationManager locationManager;

    public LocationSensor(Context context, SensorSource sensorSource) {
        super(SensorType.LOCATION, sensorSource, StartTrigger.APPLICATION_START, LocationEvent.class);
        this.lastAcceptedTime = -1;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.disconnected = true;
    }

    @Override
    public void start() {
        // Nothing sets disconnected back to true, so it stays false after the first start.
        if (this.disconnected) {
            this.disconnected = false;
        }
        AppLog.debug("trailapp Altimeter", "LocationSensor connected " + getSensorSource().toString());
    }

    @Override
    public void stop() {
        this.started = false;
        AppLog.debug("trailapp Altimeter", "LocationSensor disconnected " + getSensorSource().toString());
    }

    @Override
    public void onLocationMessage(int messageType, Location location) {
        AppLog.error("trailapp Altimeter", "LocationSensor::locationMessageReceived");
        // ignore fixes with an implausible altitude or an implausible speed since the last fix
        if (!(location.getAltitude() > 8900.0)) {
            // Distance is truncated to whole metres before SpeedUtil computes speed over the time
            // gap; a fix above 100 is dropped and lastLocation is left unchanged.
            if (this.lastLocation == null || !(SpeedUtil.calculateSpeed((long) location.distanceTo(this.lastLocation), location.getTime() - this.lastLocation.getTime()) > 100.0f)) {
                switch (messageType) {
                    case 1:
                        // Example: with lastAcceptedTime 10000, a fix at 24000 returns here
                        // without updating lastLocation, and a fix at 25001 is published.
                        if (this.lastAcceptedTime + 15000 < location.getTime()) {
                            this.lastAcceptedTime = location.getTime();
                            updateQuality(AltimeterUtils.classifyAccuracy(Float.valueOf(location.getAccuracy())), location.getAccuracy());
                            set(new LocationEvent(getSensorSource(), new LocationData(System.currentTimeMillis(), location, this.sensorSource)));
                            break;
                        }
                        return;
                    default:
                        break;
                }
                // Reached for accepted type-1 fixes and for every other message type.
                this.lastLocation = location;
                if (this.listener != null) {
                    this.listener.onSensorValueStale(this);
                }
            }
        }
    }

    @Override
    public List<Integer> getReconnectDelays() {
        List<Integer> delayList = new ArrayList();
        delayList.add(Integer.valueOf(0));
        return delayList;
    }

    @Override
    public int getTimeout() {
        return 60000;
    }

    @Override
    public int getUpdateRate() {
        return 0;
    }
}
