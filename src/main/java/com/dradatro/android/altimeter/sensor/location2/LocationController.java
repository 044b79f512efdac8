/*
 * Controller for the location type. Each LocationEvent is cloned, and GPS fixes in an active,
 * unpaused session are also run through the LocationFilter chain. Fixes that get through are
 * wrapped in a ProcessedSensorEvent, fired asynchronously and stored with set. A GPS fix that the
 * filters drop, or that matches the last filtered result, waits in pendingLocation for onUpdate.
 * On stop, the best last known fix from any provider is stored as a LOCATION_NETWORK event.
 */
package com.dradatro.android.altimeter.sensor.location2;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dradatro.android.altimeter.data.LocationData;
import com.dradatro.android.altimeter.events.sensor.LocationEvent;
import com.dradatro.android.altimeter.events.sensor.ProcessedSensorEvent;
import com.dradatro.android.altimeter.events.sensor.SensorEvent;
import com.dradatro.android.altimeter.sensor.SensorController;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;
import com.dradatro.android.altimeter.sensor.location.LocationFilter;
import com.dradatro.android.common.util.event.EventManager;
import com.dradatro.android.common.util.logging.AppLog;

import java.util.ArrayList;
import java.util.List;

public class LocationController extends SensorController {
    private Context context;
    /**
     * Last fix that passed the filters; a filter result equal to it counts as a repeat.
     */
    private LocationData lastFilteredLocation;
    /**
     * Raw GPS data held back during filtering; it is cleared when a GPS fix is published, or by
     * resetState outside a session.
     */
    private LocationData pendingLocation;

    @Override
    protected long processEvent(SensorEvent sensorEvent, SensorSource sensorSource, SensorType sensorType) {
        return handleLocationEvent((LocationEvent) sensorEvent, sensorSource, sensorType);
    }

    public LocationController(Context context) {
        super(SensorType.LOCATION, ProcessedSensorEvent.class);
        // With a null context no LocationFilter is added, and findBestLastKnownLocation, which
        // reads context, must not run.
        if (context != null) {
            this.context = context;
            addProcessor(new LocationFilter());
            this.pendingLocation = null;
        }
    }

    /**
     * Example: a 30 m fix at t=100 becomes the best. A 35 m fix at t=200 then replaces it, because
     * 30 > 20, 35 < 40 and it is newer, but bestAccuracy stays 30. Returns null when no provider
     * has a last fix.
     */
    private Location findBestLastKnownLocation() {
        Location bestLocation = null;
        LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            float bestAccuracy = Float.MAX_VALUE;
            long bestTime = Long.MIN_VALUE;
            // prefer the most accurate fix; a newer one wins if it is only slightly less accurate
            for (String provider : locationManager.getAllProviders()) {
                Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
                if (lastKnownLocation != null) {
                    float accuracy = lastKnownLocation.getAccuracy();
                    long time = lastKnownLocation.getTime();
                    if (accuracy < bestAccuracy) {
                        bestAccuracy = accuracy;
                        bestTime = time;
                        bestLocation = lastKnownLocation;
                    } else if (bestAccuracy > 20.0f && accuracy < 10.0f + bestAccuracy && time > bestTime) {
                        bestTime = time;
                        bestLocation = lastKnownLocation;
                    }
                }
            }
        }
        return bestLocation;
    }

    protected long handleLocationEvent(LocationEvent locationEvent, SensorSource sensorSource, SensorType sensorType) {
        // Starting from lastDeliveryTimestamp means a held-back fix or a network fix leaves the
        // returned timestamp unchanged.
        long timestamp = this.lastDeliveryTimestamp;
        LocationData locationData = locationEvent.getLocationData();
        LocationData clone = locationData.getClone();
        switch (sensorSource) {
            case LOCATION_GPS:
                if (this.sessionActive && !this.paused) {
                    LocationData filterResults = (LocationData) applyFilters(clone);
                    if (filterResults == null || filterResults.equals(this.lastFilteredLocation)) {
                        AppLog.verbose("trailapp Altimeter", "LocationController::onSensorValueReceivedInternally filtered");
                        // The event's original data is stored here, not the filtered clone.
                        this.pendingLocation = locationEvent.getLocationData();
                        return timestamp;
                    }
                    this.lastFilteredLocation = filterResults;
                    clone = filterResults;
                } else {
                    // Outside an active session, or while paused, fixes bypass the filters.
                    // Resetting lastFilteredLocation means the next session's first filtered fix
                    // is never treated as a repeat.
                    this.lastFilteredLocation = null;
                }
                timestamp = clone.getTimestamp();
                this.pendingLocation = null;
                AppLog.debug("trailapp Altimeter", "location received");
                break;
            case LOCATION_NETWORK:
                AppLog.debug("trailapp Altimeter", "network location received");
                break;
            default:
                break;
        }
        ProcessedSensorEvent processSensorEvent = new ProcessedSensorEvent(sensorSource, sensorType, clone, Integer.valueOf(3), true);
        EventManager.getInstance().fireAsync(processSensorEvent);
        set(processSensorEvent);
        return timestamp;
    }

    @Override
    public List<SensorSource> getAvailableSources() {
        List<SensorSource> sources = new ArrayList();
        sources.add(SensorSource.LOCATION_GPS);
        return sources;
    }

    @Override
    public void startSensor() {
    }

    @Override
    public void stopSensor() {
        // The best cached fix is stored with set only, not fired on EventManager, and its time
        // value is 0 and its flag false.
        Location location = findBestLastKnownLocation();
        if (location != null) {
            set(new ProcessedSensorEvent(SensorSource.LOCATION_NETWORK, SensorType.LOCATION, new LocationData(0L, location, SensorSource.LOCATION_NETWORK), Integer.valueOf(3), false));
        }
    }

    @Override
    public void resetState() {
        // During a session the pending and filtered fixes survive a reset; outside a session both
        // are cleared before the base reset.
        if (!this.sessionActive) {
            this.pendingLocation = null;
            this.lastFilteredLocation = null;
        }
        super.resetState();
    }

    @Override
    public void onUpdate() {
        // Only a pending fix within the filter's 100 m accuracy (held back as a repeat) is flushed,
        // once; a fix the filter rejected as too coarse stays unpublished.
        if (this.pendingLocation != null && this.pendingLocation.getLocation().getAccuracy() < 100.0f) {
            // The raw pending data is published under the GPS source; it is not a filtered copy.
            ProcessedSensorEvent processSensorEvent = new ProcessedSensorEvent(SensorSource.LOCATION_GPS, SensorType.LOCATION, this.pendingLocation, Integer.valueOf(3), true);
            this.pendingLocation = null;
            EventManager.getInstance().fireAsync(processSensorEvent);
            set(processSensorEvent);
            AppLog.info("trailapp Altimeter", "LocationController::RemainingValuesAreFlushed");
        }
    }
}
