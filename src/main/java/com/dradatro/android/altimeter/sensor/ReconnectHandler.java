package com.dradatro.android.altimeter.sensor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dradatro.android.common.util.logging.AppLog;

/**
 * Restarts the sensor and reschedules itself every getTimeout() ms for as long as messages keep
 * arriving; nothing in this class stops the cycle.
 */
class ReconnectHandler extends Handler {
    final SensorManager2 sensorManager;

    ReconnectHandler(SensorManager2 manager, Looper looper) {
        super(looper);
        this.sensorManager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        AbstractSensor<?> sensor= (AbstractSensor<?>)msg.obj;
        if( sensor != null ) {
            AppLog.info("dradatro Altimeter", "automaticReconnectHandler. SourceType: " + sensor.getSensorSource().toString());
            if (sensor.isStarted()) {
                sensor.stop();
            }
            sensor.start();
            Message message = sensorManager.reconnectHandler.obtainMessage(0, sensor);
            this.sensorManager.reconnectHandler.sendMessageDelayed(message, sensor.getTimeout());
        }
    }
}
