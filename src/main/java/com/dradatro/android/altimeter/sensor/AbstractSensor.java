package com.dradatro.android.altimeter.sensor;

import com.dradatro.android.altimeter.events.sensor.SensorEvent;

import gueei.binding.Observable;

import java.util.List;

/**
 * abstract base class for other sensors to extend.
 * requirements for a sensor is to have a sensor type, a sensor source, a start trigger
 * and a subclass of {@link SensorEvent} which is delivered by this sensor.
 * there is a list of abstract methods and also methods which may be overriden.
 */
public abstract class AbstractSensor<T extends SensorEvent> extends Observable<T> {

    protected SensorType sensorType;
    protected SensorSource sensorSource;
    protected StartTrigger startTrigger;
    public SensorState state;

    protected SensorValueListener listener;

    protected boolean started;

    /**
     * stuff all arguments to the protected fields and initialize {@link #state} with a new {@link SensorState}
     */
    public AbstractSensor(SensorType sensorType, SensorSource sensorSource, StartTrigger startTrigger, Class<T> clazz) {
        super(clazz);
        this.sensorType = sensorType;
        this.sensorSource = sensorSource;
        this.startTrigger = startTrigger;
        // Both current and reference quality start as INVALID, so isChanged() is false until a
        // subclass reports a different quality.
        state = new SensorState(SensorQuality.INVALID, SensorQuality.INVALID);
    }

    public void setListener(SensorValueListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return this.started;
    }

    /**
     * gets called by subclasses when the SensorQuality is changed.
     * initiates {@link SensorState#isChanged()} handling and notifies the {@link #listener} if changed.
     */
    protected void updateQuality(SensorQuality quality, float horizontalAccuracy) {
        state.setQuality(quality);
        state.setDistance(horizontalAccuracy);
        // The listener is only notified when quality differs from the reference; setting a
        // distance alone never triggers it.
        if (state.isChanged() && listener != null) {
            listener.onSensorValueReceived(this);
        }
    }

    /**
     * this needs to be implemented by any sensor to allow a general logic in delivering data in subclasses of {@link SensorController}
     * @return the delays in ms after which a timed out sensor is reconnected.
     */
    public abstract List<Integer> getReconnectDelays();

    /**
     * @return the priority of the sensor
     */
    public abstract int getPriority();

    /**
     * @return the update rate of the sensor in ms.
     */
    public abstract int getUpdateRate();

    /**
     * defines how long the sensor may deliver nothing.
     * @return the timeout of the sensor in ms.
     */
    public abstract int getTimeout();

    /**
     * @return the sensorSource of this sensor.
     */
    public SensorSource getSensorSource() {
        return sensorSource;
    }

    /**
     * @return the sensorType of this sensor.
     */
    public SensorType getSensorType() {
        return sensorType;
    }

    /**
     * @return the trigger that should start the sensor.
     */
    public StartTrigger getStartTrigger() {
        return startTrigger;
    }

    /**
     * does this sensor depend on user input or is this sensor always available?
     * e.g. location sensor is only available if GPS is enabled.
     * Update this according to the needed resource, e.g. enable check against isGpsEnabled.
     * @return boolean if this sensor is available
     */
    public boolean isAvailable() {
        return true;
    }

    public abstract void start();

    public abstract void stop();

    public SensorState getState() {
        return state;
    }

    /**
     * @return does this sensor need a wakeLock?
     */
    public boolean requiresWakeLock() {
        return false;
    }

    public boolean isRecalibrating() {
        return false;
    }

    /**
     * Null means there is no cleanup work; callers must check before running it.
     */
    public Runnable getCleanupTask() {
        return null;
    }

    public boolean needsCalibration() {
        return false;
    }
}
