package com.dradatro.android.altimeter.sensor;

import com.dradatro.android.altimeter.events.sensor.SensorEvent;

import gueei.binding.Observable;
import gueei.binding.Observer;

/**
 * class for describing sensors depending on data from another sensor.
 * such a sensor subscribes to the supplied observable and gets updated if a new value arrives there.
 * The class is made generic to provide type safety: {@code T} is the event this sensor provides,
 * {@code Dependent} is the event it wants to be updated by.
 */
public abstract class DependentSensor<T extends SensorEvent, Dependent extends SensorEvent> extends AbstractSensor<T> implements Observer {

    private final Observable<Dependent> dependency;

    /**
     * stuff all arguments to the param and pass them on to the superclass
     */
    public DependentSensor(SensorType sensorType, SensorSource sensorSource, StartTrigger startTrigger, Class<T> tClazz, Observable<Dependent> dependency) {
        super(sensorType, sensorSource, startTrigger, tClazz);
        this.dependency = dependency;
    }

    /**
     * subscribe for updates at the supplied observable.
     */
    @Override
    public void start() {
        // The sensor only receives values while subscribed; started mirrors that subscription so
        // isStarted() reports it.
        this.dependency.subscribe(this);
        this.started = true;
    }

    /**
     * unsubscribe from updates at the supplied observable.
     */
    @Override
    public void stop() {
        // Must be the same observable subscribed in start(), otherwise this sensor keeps receiving
        // updates after stop.
        this.dependency.unsubscribe(this);
        this.started = false;
    }
}
