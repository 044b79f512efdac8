/*
 * Reads the device orientation sensor and publishes compass readings. onSensorChanged takes the
 * first value as the heading in degrees and stores it, with an eight-way direction, in a single
 * CompassData instance. It publishes a CompassEvent at most once per update rate of 600. start and
 * stop register and unregister this listener with the SensorManager, so readings arrive only
 * between those calls. The same CompassData object is reused for every event, so each published
 * event refers to the object that later readings keep updating.
 */
package com.dradatro.android.altimeter.sensor.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.dradatro.android.altimeter.data.CompassData;
import com.dradatro.android.altimeter.events.sensor.CompassEvent;
import com.dradatro.android.altimeter.sensor.AbstractSensor;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;
import com.dradatro.android.altimeter.sensor.StartTrigger;

import java.util.ArrayList;
import java.util.List;

public class CompassHardwareSensor extends AbstractSensor<CompassEvent> implements SensorEventListener {
    /**
     * One instance for the sensor's lifetime; its timestamp doubles as the time of the last
     * publish.
     */
    private CompassData compassData;
    private SensorManager sensorManager;

    public CompassHardwareSensor(Context ctx) {
        super(SensorType.COMPASS, SensorSource.COMPASS, StartTrigger.APPLICATION_START, CompassEvent.class);
        this.compassData = new CompassData();
        this.sensorManager = (SensorManager)ctx.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if(sensorEvent != null && sensorEvent.values.length > 0) {
            // For TYPE_ORIENTATION, values[0] is the azimuth in degrees, from 0 to 360.
            float direction = sensorEvent.values[0];

            // A NaN heading leaves the previous direction in place, but that direction can still
            // be published again below.
            if(!Float.isNaN(direction)) {
                this.compassData.setDirectionInDegree(direction);
                // The bands overlap by one degree and the first match wins, so NORTHEAST covers
                // (20, 69), EAST [69, 113), SOUTHEAST [113, 159), SOUTH [159, 203), SOUTHWEST
                // [203, 249), WEST [249, 293) and NORDWEST [293, 339). For example, 68.5 gives
                // NORTHEAST and exactly 69 gives EAST.
                if(20.0F < direction && direction < 69.0F) {
                    this.compassData.setCompassDirection(CompassData.CompassDirection.NORTHEAST);
                } else if(68.0F < direction && direction < 113.0F) {
                    this.compassData.setCompassDirection(CompassData.CompassDirection.EAST);
                } else if(112.0F < direction && direction < 159.0F) {
                    this.compassData.setCompassDirection(CompassData.CompassDirection.SOUTHEAST);
                } else if(158.0F < direction && direction < 203.0F) {
                    this.compassData.setCompassDirection(CompassData.CompassDirection.SOUTH);
                } else if(202.0F < direction && direction < 249.0F) {
                    this.compassData.setCompassDirection(CompassData.CompassDirection.SOUTHWEST);
                } else if(248.0F < direction && direction < 293.0F) {
                    this.compassData.setCompassDirection(CompassData.CompassDirection.WEST);
                } else if(292.0F < direction && direction < 339.0F) {
                    this.compassData.setCompassDirection(CompassData.CompassDirection.NORDWEST);
                } else {
                    // Every heading up to and including 20, or from 339 on, lands here.
                    this.compassData.setCompassDirection(CompassData.CompassDirection.NORTH);
                }
            }

            // only publish once per update interval
            long ts = System.currentTimeMillis();
            // Example: with the last publish at 1000, a reading at 1500 gives 1600 < 1500, which
            // is false, so nothing is sent; a reading at 1601 is sent. Readings in between still
            // update the direction.
            if(this.compassData.getTimestamp() + this.getUpdateRate() < ts) {
                this.compassData.setTimestamp(ts);
                CompassEvent compassEvent = new CompassEvent(this.getSensorSource(), this.compassData);
                this.set(compassEvent);
            }
        }

    }

    @Override
    public void start() {
        // Without a SensorManager, start and stop do nothing.
        if(this.sensorManager != null) {
            Sensor sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            // SENSOR_DELAY_NORMAL sets only the delivery rate; the 600 check in onSensorChanged
            // decides how often events go out.
            this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void stop() {
        if(this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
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
        return 600;
    }
}
