/*
 * Handles the per-sensor timeout that SensorManager2 arms for a controller's current source. Each
 * message carries the controller as obj and the sensor's index in that controller's list as what.
 * An interrupt re-arms the full wait. When the controller reports a timeout, the sensor's quality
 * is reset, it is disconnected, a delayed reconnect is queued, and the controller falls back to
 * the next lower source or restarts. Otherwise the timeout is re-armed, so the check repeats every
 * getTimeout() ms while the sensor is connected.
 */
package com.dradatro.android.altimeter.sensor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dradatro.android.common.util.logging.AppLog;

import java.util.Iterator;
import java.util.List;

class TimeoutHandler extends Handler {
    final SensorManager2 sensorManager;

    TimeoutHandler(SensorManager2 manager, Looper looper) {
        super(looper);
        this.sensorManager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // The time is read once, so the controller check and the location check use the same
        // instant.
        Long referenceTime= Long.valueOf(System.currentTimeMillis());
        SensorController<?,?,?> controller= (SensorController<?, ?, ?>)msg.obj;
        List<AbstractSensor<?>> sensors= this.sensorManager.sensorsByCategory.get(controller.getSensorType()).get(controller);

        // what = sensor index, arg1 == 1 marks an interrupted timeout, arg2 = reconnect interval index
        AbstractSensor<?> sensor= sensors.get(msg.what);
        boolean isInterrupt= (msg.arg1 == 1);

        // Every message built in SensorManager2 and here passes 0, so the first reconnect delay is
        // used.
        int reconnectInterval= msg.arg2;

        AppLog.warn("timeout", "handle message is called for source type: " + sensor.getSensorSource());

        // An interrupted timeout simply restarts the full getTimeout() wait, replacing any
        // other pending one for this sensor.
        if (isInterrupt) {
            AppLog.warn("timeout", "interrupted timeout");
            this.sensorManager.timeoutHandler.removeMessages(sensors.indexOf(sensor), controller);
            Message message= this.sensorManager.timeoutHandler.obtainMessage(sensors.indexOf(sensor), 0, 0, controller);
            this.sensorManager.timeoutHandler.sendMessageDelayed(message, sensor.getTimeout());
        }
        else if(controller.isTimedOut(referenceTime)) {
            AppLog.warn("timeout", "Sensor has timed out: " + sensor.getSensorSource());

            // The test reduces to: no calibration is needed, or a location arrived within
            // getTimeout() ms of now. Example: timeout 30,000 and last fix 20,000 ms ago gives
            // last + 30,000 >= now, so it proceeds. With no fix yet, the else branch runs.
            if (!sensor.needsCalibration() || (sensor.needsCalibration() && this.sensorManager.isLocationRecent(sensor.getTimeout(), referenceTime))) {
                controller.resetQuality(sensor);
                // A quality change with no open window gets a 1000 ms window so
                // QualityTransitionHandler reports it. active is set first so
                // onSensorValueReceived does not post a second message.
                if (sensor.getState().isChanged() && !sensor.getState().isActive()) {
                    AppLog.info("dradatro Altimeter", "Sensor has timed out. start quality transition. type: " + sensor.getSensorSource() +
                            " state: " + sensor.getState().getReferenceQuality().toString() +
                            " , observation state: " + sensor.getState().getQuality().toString() +
                            " delay: " + SensorManager2.TRANSITION_DELAY);
                    sensor.getState().setActive(true);
                    Message qualityMsg = this.sensorManager.qualityHandler.obtainMessage(0, sensor);
                    this.sensorManager.qualityHandler.sendMessageDelayed(qualityMsg, SensorManager2.TRANSITION_DELAY);
                }

                // Disconnecting with the sensor's own trigger passes disconnectSensor's check and
                // also removes this sensor's remaining timeout and flush messages.
                this.sensorManager.disconnectSensor(sensor.getStartTrigger(), controller, sensors, sensor);

                // The index into getReconnectDelays() is clamped to the last entry. Example: arg2 = 5
                // with 3 entries -> index 2. An empty list gives index -1 and get throws.
                int reconnectIndex= Math.min(reconnectInterval, sensor.getReconnectDelays().size() - 1);

                Message reconnectMessage = this.sensorManager.sensorReconnectHandler.obtainMessage(0, sensor);
                // The reconnect itself is carried out by SensorReconnectHandler after this delay.
                this.sensorManager.sensorReconnectHandler.sendMessageDelayed(reconnectMessage, sensor.getReconnectDelays().get(reconnectIndex));
                AppLog.error("dradatro Altimeter", "post reconnect message with interval for " + sensor.getReconnectDelays().get(reconnectIndex) + " for sensorType:" + sensor.getSensorSource().toString());

                // fall back to the next lower ranked source, if there is one
                SensorSource currentSource= controller.getCurrentSource();
                List<SensorSource> availableSources= controller.getAvailableSources();
                int sourceIndex= availableSources.indexOf(currentSource);
                // Example: sources [A, B, C] with current C at index 2 fall back to B. Current A
                // at index 0, or an unlisted source at -1, restarts the controller instead.
                if(sourceIndex >= 1)
                {
                    SensorSource fallbackSource= availableSources.get(sourceIndex-1);
                    controller.setSource(fallbackSource, Integer.valueOf(this.sensorManager.findSensor(fallbackSource,sensors).getTimeout()));
                    Iterator<AbstractSensor<?>> iter= sensors.iterator();
                    while (iter.hasNext()) {
                        AbstractSensor<?> fallbackSensor= iter.next();
                        if( fallbackSensor.getSensorSource() == fallbackSource) {
                            // setSource has just made the fallback sensor current, so
                            // connectSensor arms its timeout.
                            this.sensorManager.connectSensor(fallbackSensor.getStartTrigger(), controller, sensors, fallbackSensor);
                            break;
                        }
                    }
                }
                else{
                    controller.restart();
                }
            } else {
                AppLog.warn("timeout", "Sensor is location dependent or location is not available: " + sensor.getSensorSource());
                // A calibration-dependent sensor without a recent location is neither disconnected
                // nor replaced; the controller starts its sensor and the wait is re-armed.
                controller.startSensor();
                this.sensorManager.scheduleTimeout(controller, sensors, sensor);
            }
        } else {
            AppLog.warn("timeout", "Sensor value is available: " + sensor.getSensorSource());
            // The controller has not timed out, so the next check is scheduled one getTimeout()
            // later.
            this.sensorManager.scheduleTimeout(controller, sensors, sensor);
        }
    }
}
