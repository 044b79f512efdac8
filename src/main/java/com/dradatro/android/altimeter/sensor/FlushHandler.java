/*
 * Repeatedly runs a recalibrating sensor's cleanup task on the flushing thread. Each message
 * carries the sensor, posts its cleanup task, and re-sends itself after getUpdateRate() ms.
 * SensorManager2 starts this loop in connectSensor and cancels it in disconnectSensor and
 * flushSensorValues.
 */
package com.dradatro.android.altimeter.sensor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dradatro.android.common.util.logging.AppLog;

class FlushHandler extends Handler {
    final SensorManager2 sensorManager;

    FlushHandler(SensorManager2 manager, Looper looper) {
        super(looper);
        this.sensorManager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        AbstractSensor<?> sensor = (AbstractSensor<?>)msg.obj;
        // The loop stops once isRecalibrating() turns false, because then no further message is
        // sent.
        if ((sensor != null) && sensor.isRecalibrating()) {
            Runnable cleanupTask = sensor.getCleanupTask();
            if (cleanupTask != null) {
                try {
                    this.sensorManager.flushHandler.post(cleanupTask);
                } catch (Exception ex) {
                    AppLog.error("dradatro Altimeter", "sensor flush exception", ex);
                }
            }

            Message newMsg = this.sensorManager.flushHandler.obtainMessage(0, sensor);
            this.sensorManager.flushHandler.sendMessageDelayed(newMsg, sensor.getUpdateRate());
        }
    }
}
