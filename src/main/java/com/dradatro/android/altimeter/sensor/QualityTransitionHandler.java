/*
 * Closes a delayed quality-transition window for a sensor. SensorManager2.onSensorValueReceived
 * and TimeoutHandler mark the state active and post the sensor here after a delay. If the quality
 * changed in the meantime, the current quality becomes the new reference and a SensorStatusEvent
 * carrying the new and the old quality is fired asynchronously. In either case the window is then
 * closed.
 */
package com.dradatro.android.altimeter.sensor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dradatro.android.altimeter.events.sensor.SensorStatusEvent;
import com.dradatro.android.common.util.event.EventManager;
import com.dradatro.android.common.util.logging.AppLog;

class QualityTransitionHandler extends Handler {
    final SensorManager2 sensorManager;

    QualityTransitionHandler(SensorManager2 manager, Looper looper) {
        super(looper);
        this.sensorManager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        AbstractSensor<?> sensor= (AbstractSensor<?>)msg.obj;
        if( sensor != null ) {
            SensorState state = sensor.getState();

            if (state.isChanged() && state.isActive()) {
                // The old reference is read before it is overwritten, so the event can carry both
                // values.
                SensorQuality prevQuality= state.getReferenceQuality();
                state.setReferenceQuality(state.getQuality());

                SensorStatusEvent statusEvent= new SensorStatusEvent(sensor.getSensorType(), state.getReferenceQuality(), state.getDistance(), prevQuality);
                EventManager.getInstance().fireAsync(statusEvent);
                AppLog.info("dradatro Altimeter", "SensorManager::handleMessage. Disable sensor quality transition detection. type: " + sensor.getSensorSource() +
                        " current state " + sensor.getState().getReferenceQuality().toString());
            }
            else{
                AppLog.info("dradatro Altimeter", "SensorManager::handleMessage. Disable sensor quality transition detection. quality has not changed. type: " + sensor.getSensorSource() +
                        " current state " + sensor.getState().getReferenceQuality().toString());
            }

            // Clearing active lets the next received value or timeout open a new window, because
            // onSensorValueReceived only schedules while the state is inactive.
            state.setActive(false);
        }
    }
}
