/*
 * Forwards compass readings as processed events. processEvent routes each CompassEvent to
 * handleCompassEvent, which wraps the event's compass data in a ProcessedSensorEvent, fires it
 * asynchronously through the EventManager and returns the reading's timestamp as the delivery
 * time.
 */
package com.dradatro.android.altimeter.sensor.compass;

import com.dradatro.android.altimeter.events.sensor.CompassEvent;
import com.dradatro.android.altimeter.events.sensor.ProcessedSensorEvent;
import com.dradatro.android.altimeter.events.sensor.SensorEvent;
import com.dradatro.android.altimeter.sensor.SensorController;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;
import com.dradatro.android.common.util.event.EventManager;

import java.util.ArrayList;
import java.util.List;

public class CompassController extends SensorController {

    @Override
    protected long processEvent(SensorEvent event, SensorSource source, SensorType type) {
        return this.handleCompassEvent((CompassEvent)event, source, type);
    }

    public CompassController() {
        super(SensorType.COMPASS, ProcessedSensorEvent.class);
    }

    protected long handleCompassEvent(CompassEvent event, SensorSource source, SensorType type) {
        // No filtering or smoothing happens here; the data object is passed on as received.
        ProcessedSensorEvent processedSensorEvent = new ProcessedSensorEvent(event, event.getCompassData(), true);
        EventManager.getInstance().fireAsync(processedSensorEvent);

        return event.getCompassData().getTimestamp();
    }

    @Override
    public List<SensorSource> getAvailableSources() {
        // COMPASS is the only source this controller reports.
        List<SensorSource> list = new ArrayList<SensorSource>();
        list.add(SensorSource.COMPASS);
        return list;
    }

    @Override
    public void startSensor() { }

    @Override
    public void stopSensor() { }
}
