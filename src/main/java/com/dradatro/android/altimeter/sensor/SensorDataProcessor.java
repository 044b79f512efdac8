/*
 * Contract for one step of SensorController's filter chain: each process call receives the
 * previous step's output.
 */
package com.dradatro.android.altimeter.sensor;

import com.dradatro.android.altimeter.data.SensorData;

public interface SensorDataProcessor<T extends SensorData> {

    T process(T data);

    void reset(boolean sessionActive, boolean paused);

    void onSessionStarted(int sessionId);
}
