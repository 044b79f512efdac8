/*
 * Controller for the geolocation sensor type. It wraps each incoming GeoLocationEvent in a
 * ProcessedSensorEvent that carries the place data, and fires that event asynchronously on the
 * EventManager. startSensor and stopSensor do nothing, and GEOLOCATION is the only source offered.
 */
package com.dradatro.android.altimeter.sensor.geolocation;

import com.dradatro.android.altimeter.events.sensor.GeoLocationEvent;
import com.dradatro.android.altimeter.events.sensor.ProcessedSensorEvent;
import com.dradatro.android.altimeter.events.sensor.SensorEvent;
import com.dradatro.android.altimeter.sensor.SensorController;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;
import com.dradatro.android.common.util.event.EventManager;

import java.util.ArrayList;
import java.util.List;

public class GeoLocationController extends SensorController {
    @Override
    protected long processEvent(SensorEvent sensorEvent, SensorSource sensorSource, SensorType sensorType) {
        // The cast is unchecked, so any event that is not a GeoLocationEvent throws
        // ClassCastException here.
        return fireGeoLocation((GeoLocationEvent) sensorEvent, sensorSource, sensorType);
    }

    public GeoLocationController() {
        super(SensorType.GEOLOCATION, ProcessedSensorEvent.class);
        this.source = SensorSource.GEOLOCATION;
    }

    @Override
    public void startSensor() {
    }

    @Override
    public void stopSensor() {
    }

    /**
     * The value returned to processEvent is the geolocation data's own timestamp, not the time of
     * firing.
     */
    protected long fireGeoLocation(GeoLocationEvent geoLocationEvent, SensorSource sensorSource, SensorType sensorType) {
        EventManager.getInstance().fireAsync(new ProcessedSensorEvent(geoLocationEvent, geoLocationEvent.getGeoLocationData(), true));
        return geoLocationEvent.getGeoLocationData().getTimestamp();
    }

    @Override
    public List<SensorSource> getAvailableSources() {
        List<SensorSource> sources = new ArrayList();
        sources.add(SensorSource.GEOLOCATION);
        return sources;
    }
}
