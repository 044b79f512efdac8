/*
 * Serves as the base for altitude sensors backed by a web service. It listens to the parent
 * observable for GPS location fixes and stores a copy of each in a shared pending list. It offers
 * an AltitudeBulkTask as cleanup work only when the network is connected and the list holds fixes,
 * and subclasses supply fetchBulkAltitudes to resolve such lists in one call. The pending list is
 * a Vector and additions are also made under its lock, so other threads can lock it to read or
 * drain it consistently.
 */
package com.dradatro.android.altimeter.sensor.altitude;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dradatro.android.altimeter.data.AltitudeData;
import com.dradatro.android.altimeter.data.LocationData;
import com.dradatro.android.altimeter.events.sensor.AltitudeEvent;
import com.dradatro.android.altimeter.events.sensor.ProcessedSensorEvent;
import com.dradatro.android.altimeter.sensor.DependentSensor;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;
import com.dradatro.android.altimeter.sensor.StartTrigger;
import com.dradatro.android.altimeter.util.AltimeterUtils;
import com.dradatro.android.common.util.logging.AppLog;

import gueei.binding.IObservable;
import gueei.binding.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

public abstract class WebServiceAltitudeSensor extends DependentSensor<AltitudeEvent, ProcessedSensorEvent> {
    /**
     * Package access lets AltitudeBulkTask reach the list; additions lock on the list itself.
     */
    final List<LocationData> pendingLocations = new Vector<LocationData>();
    private final ConnectivityManager connectivityManager;

    /**
     * Takes the fixes in order and returns altitude data for those the service could match.
     */
    public abstract List<AltitudeData> fetchBulkAltitudes(List<LocationData> locations);

    public WebServiceAltitudeSensor(Context context, SensorSource source, Observable<ProcessedSensorEvent> parentObservable) {
        super(SensorType.ALTITUDE, source, StartTrigger.APPLICATION_START, AltitudeEvent.class, parentObservable);
        this.connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public Runnable getCleanupTask() {
        // Returning null means no cleanup work is due: there is no network, or nothing is pending.
        return AltimeterUtils.isNetworkConnected(this.connectivityManager) && this.pendingLocations != null && !this.pendingLocations.isEmpty()? new AltitudeBulkTask(this) : null;
    }

    protected void onLocationReceived(LocationData locationData) {
        AppLog.verbose("altimeter", "WebServiceAltitudeSensor::onLocationReceived");
        if(!(locationData == null || locationData.getLocation() == null)) {
            // The copy is built from only the timestamp, the location and the source type, and the
            // Location object itself is the same reference.
            LocationData clonedData = new LocationData(locationData.getTimestamp(), locationData.getLocation(), locationData.getSourceType());
            synchronized(this.pendingLocations) {
                this.pendingLocations.add(clonedData);
            }
        }
    }

    @Override
    public List<Integer> getReconnectDelays() {
        ArrayList delayList = new ArrayList();
        delayList.add(Integer.valueOf(0));
        delayList.add(Integer.valueOf(10000));
        delayList.add(Integer.valueOf(30000));
        delayList.add(Integer.valueOf(60000));
        return delayList;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getTimeout() {
        return 30000;
    }

    @Override
    public int getUpdateRate() {
        return 3000;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isRecalibrating() {
        return true;
    }

    @Override
    public boolean needsCalibration() {
        return true;
    }

    @Override
    public void onPropertyChanged(IObservable<?> property, Collection<Object> initiators) {
        ProcessedSensorEvent event = (ProcessedSensorEvent)property.get();
        // As in GpsAltitudeSensor, the data is cast to LocationData before the source check, and
        // only LOCATION_GPS fixes are queued.
        if(event != null && ((LocationData)event.getData()).getSourceType().equals(SensorSource.LOCATION_GPS)) {
            this.onLocationReceived((LocationData)event.getData());
        }

    }
}
