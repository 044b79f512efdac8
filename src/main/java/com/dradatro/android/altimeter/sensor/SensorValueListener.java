/*
 * Implemented by SensorManager2 and set on sensors via setListener, so they report received or
 * stale values.
 */
package com.dradatro.android.altimeter.sensor;

public interface SensorValueListener {
    void onSensorValueReceived(AbstractSensor<?> abstractSensor);

    void onSensorValueStale(AbstractSensor<?> abstractSensor);
}
