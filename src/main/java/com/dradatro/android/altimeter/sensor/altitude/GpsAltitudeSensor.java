/*
 * Turns GPS location fixes from the parent observable into altitude events. onPropertyChanged
 * picks out events whose location data comes from the GPS source and hands them to
 * onLocationReceived. That method sets the sensor quality from the fix's accuracy, builds
 * AltitudeData from the accuracy and altitude cut to int, copies the distance and publishes the
 * result with set.
 */
package com.dradatro.android.altimeter.sensor.altitude;

import android.location.Location;

import com.dradatro.android.altimeter.data.AltitudeData;
import com.dradatro.android.altimeter.data.LocationData;
import com.dradatro.android.altimeter.events.sensor.AltitudeEvent;
import com.dradatro.android.altimeter.events.sensor.ProcessedSensorEvent;
import com.dradatro.android.altimeter.sensor.DependentSensor;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;
import com.dradatro.android.altimeter.sensor.StartTrigger;
import com.dradatro.android.altimeter.util.AltimeterUtils;

import gueei.binding.IObservable;
import gueei.binding.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GpsAltitudeSensor extends DependentSensor<AltitudeEvent, ProcessedSensorEvent> {
    public GpsAltitudeSensor(Observable<ProcessedSensorEvent> parentObservable) {
        super(SensorType.ALTITUDE, SensorSource.ALTITUDE_GPS, StartTrigger.APPLICATION_START, AltitudeEvent.class, parentObservable);
    }

    protected void onLocationReceived(LocationData locationData) {
        if(locationData != null && locationData.getLocation() != null) {
            Location location = locationData.getLocation();
            // Quality follows each fix's accuracy, so it can rise or fall from one fix to the
            // next.
            this.state.setQuality(AltimeterUtils.classifyAccuracy(Float.valueOf(location.getAccuracy())));
            // The int casts truncate toward zero, so an altitude of 412.9 becomes 412.
            AltitudeData altitudeData = new AltitudeData(locationData.getTimestamp(), locationData.getSensorTimestamp(), (int)location.getAccuracy(), (int)location.getAltitude());
            altitudeData.setDistance(locationData.getDistance());
            AltitudeEvent altitudeEvent = new AltitudeEvent(this.getSensorSource(), altitudeData);
            this.set(altitudeEvent);
        }

    }

    @Override
    public List<Integer> getReconnectDelays() {
        ArrayList delayList = new ArrayList();
        delayList.add(Integer.valueOf(0));
        return delayList;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getTimeout() {
        return 60000;
    }

    @Override
    public int getUpdateRate() {
        return 0;
    }

    @Override
    public boolean isAvailable() {
        // Reports false here, while WebServiceAltitudeSensor reports true.
        return false;
    }

    @Override
    public boolean needsCalibration() {
        return true;
    }

    @Override
    public void onPropertyChanged(IObservable<?> property, Collection<Object> initiators) {
        ProcessedSensorEvent event = (ProcessedSensorEvent)property.get();
        // The event's data is cast to LocationData before the source check, so the parent
        // observable must carry only location data; fixes from other sources are ignored.
        if(event != null && ((LocationData)event.getData()).getSourceType().equals(SensorSource.LOCATION_GPS)) {
            this.onLocationReceived((LocationData)event.getData());
        }

    }
}
