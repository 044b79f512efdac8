/*
 * Reconnects a sensor that TimeoutHandler disconnected, after the delay chosen there. It looks up
 * the first controller and sensor list of the sensor's category and calls connectSensor with the
 * sensor's own trigger. That call starts the sensor and re-arms its flush loop, and also its
 * timeout if the sensor is the controller's current source.
 */
package com.dradatro.android.altimeter.sensor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dradatro.android.common.util.logging.AppLog;

import java.util.List;

class SensorReconnectHandler extends Handler {
    final SensorManager2 sensorManager;

    SensorReconnectHandler(SensorManager2 manager, Looper looper) {
        super(looper);
        this.sensorManager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        AbstractSensor<?> sensor= (AbstractSensor<?>)msg.obj;
        if( sensor != null ) {
            SensorController<?,?,?> controller;
            List<AbstractSensor<?>> sensors;
            AppLog.info("dradatro Altimeter", "reconnect sensor. SourceType: " + sensor.getSensorSource().toString());
            controller= this.sensorManager.sensorsByCategory.get(sensor.getSensorType()).keySet().iterator().next();
            sensors= this.sensorManager.sensorsByCategory.get(sensor.getSensorType()).get(controller);
            this.sensorManager.connectSensor(sensor.getStartTrigger(), controller, sensors, sensor);
        }
    }
}
