/*
 * Turns altitude readings from the GPS and online sources into processed events, with both paths
 * sharing a three-slot ring buffer of deltas. Online readings carry a delta, which
 * AltitudeRequestTask and fetchBulkAltitudes compute as GPS altitude minus online altitude, and
 * that delta is recorded in the buffer. GPS readings then have the mean of the recorded non-zero
 * deltas subtracted before they are fired asynchronously through the EventManager. Each path
 * returns the timestamp of the last reading it handled, or -1 when nothing was dispatched, and
 * onSensorEvent keeps that as the last delivery time. The buffer is cleared only by reset, which
 * resetState calls only when no session is active.
 */
package com.dradatro.android.altimeter.sensor.altitude;

import android.content.Context;

import com.dradatro.android.altimeter.data.AltitudeData;
import com.dradatro.android.altimeter.events.sensor.AltitudeEvent;
import com.dradatro.android.altimeter.events.sensor.ProcessedSensorEvent;
import com.dradatro.android.altimeter.events.sensor.SensorEvent;
import com.dradatro.android.altimeter.sensor.SensorController;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;
import com.dradatro.android.common.util.event.EventManager;
import com.dradatro.android.common.util.logging.AppLog;

import java.util.ArrayList;
import java.util.List;

public class AltitudeCorrectionController extends SensorController {
    /**
     * Holds the last three deltas pushed by applyCorrection. A zero slot counts as empty in
     * averageDelta, so a true delta of 0 never shifts the mean.
     */
    private final int[] deltaBuffer = new int[3];
    /**
     * Next slot pushDelta writes, cycling 0, 1, 2, 0.
     */
    private int bufferIndex;
    private Context context;

    @Override
    public void onSensorEvent(SensorEvent event, SensorSource source, SensorType type) {
        // Incoming events pass through validation here before dispatch. Both sources are
        // corrected, so the base class's source and timestamp checks are skipped, but the delivery
        // time is kept as the base does, for the timeout check.
        long timestamp = this.validateAndDispatch((AltitudeEvent)event, source, type);
        // A result of -1 means validateAndDispatch rejected the event or the source was not
        // handled, so the previous delivery time stays.
        this.lastDeliveryTimestamp = timestamp <= -1 ? this.lastDeliveryTimestamp : timestamp;
    }

    @Override
    protected long processEvent(SensorEvent event, SensorSource source, SensorType type) {
        // Unlike validateAndDispatch, this path casts and dispatches without checking for a null
        // event, data or list.
        return this.dispatchEvent((AltitudeEvent)event, source, type);
    }

    public AltitudeCorrectionController(Context context) {
        super(SensorType.ALTITUDE, ProcessedSensorEvent.class);
        this.context = context;
    }

    protected long dispatchEvent(AltitudeEvent event, SensorSource source, SensorType type) {
        long timeStamp = -1L;

        // Only the two sources listed by getAvailableSources are handled; any other source returns
        // -1 and fires nothing.
        switch(source) {
        case ALTITUDE_GPS:
            timeStamp = this.correctGpsAltitude(event, source, type);
            break;
        case ALTITUDE_ONLINE:
            timeStamp = this.handleOnlineAltitude(event, source, type);
            break;
        default:
            timeStamp = -1L;
            break;
        }
        return timeStamp;
    }

    private long correctGpsAltitude(AltitudeEvent event, SensorSource source, SensorType type) {
        AltitudeData altitudeData = event.getAltitudeData();
        int altitude = altitudeData.getAltitude();
        // Example: with deltas 20 and 10 buffered and one empty slot, avgDelta is 15, so a GPS
        // altitude of 530 is set to 515. With an empty buffer avgDelta is 0 and the value passes
        // unchanged.
        int avgDelta = this.averageDelta();
        // The AltitudeData inside the incoming event is changed in place, so that event's data now
        // holds the corrected value too.
        altitudeData.setAltitude(altitude - avgDelta);
        AppLog.verbose("altitude", "original gps value: " + altitude + " corrected value: " + altitudeData.getAltitude() + " delta: " + avgDelta);
        ProcessedSensorEvent corrAltEvent = new ProcessedSensorEvent(source, type, altitudeData, Integer.valueOf(3), true);
        EventManager.getInstance().fireAsync(corrAltEvent);

        return altitudeData.getTimestamp();
    }

    private long handleOnlineAltitude(AltitudeEvent event, SensorSource source, SensorType type) {
        // Starts as the previous delivery time; in list mode it ends as the timestamp of the last
        // entry.
        long timeStamp = this.lastDeliveryTimestamp;
        if(event.isListMode()) {
            ArrayList list = new ArrayList();

            // Each entry is cast to AltitudeData. The list must hold at least one entry, because
            // its last element is read afterwards and an empty list throws
            // IndexOutOfBoundsException.
            for(AltitudeData altitudeData : (List<AltitudeData>)event.getDataList()) {
                AltitudeData corrected = this.applyCorrection(altitudeData);
                timeStamp = corrected.getTimestamp();
                list.add(corrected);
            }

            ((AltitudeData)list.get(list.size() - 1)).getAltitude();
            ProcessedSensorEvent listEvent = new ProcessedSensorEvent(event, list, true);
            EventManager.getInstance().fireAsync(listEvent);
            return timeStamp;
        } else {
            AltitudeData altitudeData = event.getAltitudeData();
            AppLog.info("altimeter", "onOnlineAltitudeReceived, currentSource: " + this.source + ", " + event.getAltitudeData().getAltitude());
            AltitudeData corrected = this.applyCorrection(altitudeData);
            timeStamp = corrected.getTimestamp();
            ProcessedSensorEvent onlineEvent = new ProcessedSensorEvent(source, type, corrected, Integer.valueOf(3), true);
            EventManager.getInstance().fireAsync(onlineEvent);
            return timeStamp;
        }
    }

    private AltitudeData applyCorrection(AltitudeData altitudeData) {
        // Adding the delta back to the online altitude rebuilds the GPS altitude; for example,
        // online 500 and delta 20 give 520. Only deltas from a positive GPS altitude are buffered,
        // so a fix at or below zero leaves the buffer untouched.
        int gpsAltitude = altitudeData.getAltitudeDelta() + altitudeData.getAltitude();
        if(gpsAltitude > 0) {
            this.pushDelta(altitudeData.getAltitudeDelta());
        }

        AppLog.verbose("altitude", "gps altitude: " + gpsAltitude + " corrected altitude: " + altitudeData.getAltitude() + " avgDelta: " + this.averageDelta());
        // The data is returned unchanged; only the delta buffer is updated.
        return altitudeData;
    }

    // mean of the non-zero deltas in the buffer
    private int averageDelta() {
        int count = 0;
        int sum = 0;

        for(int i = 0; i < 3; ++i) {
            if(this.deltaBuffer[i] != 0) {
                sum += this.deltaBuffer[i];
                ++count;
            }
        }

        // Integer division truncates toward zero: deltas 5 and -8 give -3 / 2 = -1.
        return count > 0?sum / count:0;
    }

    // stores the delta in a ring buffer of three entries
    private void pushDelta(int delta) {
        this.deltaBuffer[this.bufferIndex] = delta;
        if(this.bufferIndex == 2) {
            this.bufferIndex = 0;
        } else {
            ++this.bufferIndex;
        }
    }

    @Override
    public void resetState() {
        super.resetState();
        // sessionActive comes from the base class; while it is true the delta buffer survives a
        // resetState.
        if(!this.sessionActive) {
            this.reset();
        }

    }

    public void reset() {
        for(int i = 0; i < this.deltaBuffer.length; ++i) {
            this.deltaBuffer[i] = 0;
        }

        this.bufferIndex = 0;
    }

    @Override
    public List<SensorSource> getAvailableSources() {
        ArrayList list = new ArrayList();
        list.add(SensorSource.ALTITUDE_GPS);
        list.add(SensorSource.ALTITUDE_ONLINE);
        return list;
    }

    @Override
    public void onUpdate() { }

    @Override
    public void startSensor() { }

    @Override
    public void stopSensor() { }

    public long validateAndDispatch(AltitudeEvent event, SensorSource source, SensorType type) {
        // A list-mode event needs a non-null list and a single event needs non-null altitude data;
        // anything else returns -1 without dispatching.
        if(event != null && (event.isListMode() || event.getAltitudeData() != null)) {
            if(event.isListMode() && event.getDataList() == null) {
                return -1L;
            }

            return this.dispatchEvent(event, source, type);
        }
        return -1L;

    }
}
