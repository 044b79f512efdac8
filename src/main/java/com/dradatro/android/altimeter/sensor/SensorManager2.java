/*
 * Owns every sensor and its controller, grouped by SensorType, and drives them through handlers on
 * two daemon threads: flush messages run on one, and quality, timeout and reconnect messages run
 * on the other. The constructor builds the categories and starts the controllers. connectSensors
 * and disconnectSensors start or stop the sensors whose StartTrigger matches. Connecting arms a
 * timeout for the controller's current source and a flush loop for recalibrating sensors. Sensors
 * report back through SensorValueListener: a received value opens a quality-transition window, and
 * a stale value re-arms the timeout. sensorAvailable and sensorConfigurationChanged switch a
 * controller's source, and shutdown stops everything.
 */
package com.dradatro.android.altimeter.sensor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dradatro.android.altimeter.DradatroAltimeterApplicationStatus;
import com.dradatro.android.altimeter.events.sensor.GeoLocationEvent;
import com.dradatro.android.altimeter.events.sensor.SensorAvailableEvent;
import com.dradatro.android.altimeter.events.sensor.SensorConfigurationChangedEvent;
import com.dradatro.android.altimeter.events.sensor.WeatherEvent;
import com.dradatro.android.altimeter.sensor.compass.CompassHardwareSensor;
import com.dradatro.android.altimeter.sensor.compass.CompassController;
import com.dradatro.android.altimeter.sensor.altitude.AltitudeCorrectionController;
import com.dradatro.android.altimeter.sensor.altitude.GpsAltitudeSensor;
import com.dradatro.android.altimeter.sensor.altitude.OnlineAltitudeSensor;
import com.dradatro.android.altimeter.sensor.geolocation.GeoLocationController;
import com.dradatro.android.altimeter.sensor.geolocation.ReverseGeocodingSensor;
import com.dradatro.android.altimeter.sensor.location2.GpsLocationSensor;
import com.dradatro.android.altimeter.sensor.location2.LocationController;
import com.dradatro.android.altimeter.sensor.weather.WeatherController;
import com.dradatro.android.altimeter.sensor.weather.WundergroundWeatherSensor;
import com.dradatro.android.altimeter.util.AltimeterUtils;
import com.dradatro.android.common.util.logging.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SensorManager2 implements SensorValueListener {

    /**
     * Delay before QualityTransitionHandler checks a sensor's state: 100 ms when a value beats the
     * reference quality, 10,000 ms otherwise.
     */
    private static final Integer FAST_TRANSITION_DELAY = 100;
    private static final Integer SLOW_TRANSITION_DELAY = 10000;
    /**
     * Window length that TimeoutHandler uses when a timeout changes a sensor's quality.
     */
    static final Integer TRANSITION_DELAY = 1000;

    /**
     * Maps category to controller to that controller's sensors. Each category built in initSensors
     * holds exactly one controller, so callers take keySet().iterator().next(). A sensor's
     * position in its list is the what of its timeout messages, so the list order must not change.
     */
    Map<SensorType, Map<SensorController<?,?,?>,List<AbstractSensor<?>>>> sensorsByCategory;
    private AltitudeCorrectionController altitudeController;
    private final Context context;
    private LocationController locationController;
    /**
     * mainThread hosts the quality, reconnect, sensor-reconnect and timeout handlers, so their
     * messages run one at a time in queue order.
     */
    private final HandlerThread mainThread;
    private final HandlerThread flushingThread;
    final Handler flushHandler;
    final Handler qualityHandler;
    final Handler reconnectHandler;
    /**
     * reconnectHandler drives ReconnectHandler's self-repeating restart loop.
     * sensorReconnectHandler reconnects a timed-out sensor once, after a delay taken from
     * getReconnectDelays().
     */
    final Handler sensorReconnectHandler;
    final Handler timeoutHandler;

    public SensorManager2(Context context) {
        super();
        this.context = context;
        // Each thread is started before getLooper() is called, because HandlerThread.getLooper()
        // returns null for a thread that was never started.
        this.mainThread = new HandlerThread("SensorManager-MainThread");
        // As daemon threads they do not keep the process alive on their own.
        this.mainThread.setDaemon(true);
        this.mainThread.start();
        this.flushingThread = new HandlerThread("SensorManager-FlushingThread");
        this.flushingThread.setDaemon(true);
        this.flushingThread.start();
        this.flushHandler = new FlushHandler(this, this.flushingThread.getLooper());
        this.qualityHandler = new QualityTransitionHandler(this, this.mainThread.getLooper());
        this.reconnectHandler = new ReconnectHandler(this, this.mainThread.getLooper());
        this.sensorReconnectHandler = new SensorReconnectHandler(this, this.mainThread.getLooper());
        this.timeoutHandler = new TimeoutHandler(this, this.mainThread.getLooper());
        this.initSensors(this.context);
    }

    /**
     * Timeout messages are keyed by (sensor index, controller), so removeMessages with the same
     * pair cancels exactly this sensor's pending timeout. The timeout fires after getTimeout() milliseconds.
     */
    final void scheduleTimeout(SensorController<?, ?, ?> controller, List<AbstractSensor<?>> sensors, AbstractSensor<?> sensor) {
        Message msg = this.timeoutHandler.obtainMessage(sensors.indexOf(sensor), 0, 0, controller);
        this.timeoutHandler.sendMessageDelayed(msg, sensor.getTimeout());
    }

    /**
     * Builds the five categories and wires each sensor to its controller. Location must come
     * first: the GPS altitude, online altitude, weather and reverse geocoding sensors all take
     * locationController.
     */
    private void initSensors(Context context) {
        // The connectivity service is used only to pick the initial altitude source.
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.sensorsByCategory = new HashMap();
        List<AbstractSensor<?>> locationSensors = new ArrayList();
        GpsLocationSensor locationSensor = new GpsLocationSensor(context);
        locationSensors.add(locationSensor);
        Map<SensorController<?,?,?>, List<AbstractSensor<?>>> locationConfiguration = new HashMap();
        this.locationController = new LocationController(context);
        locationSensor.subscribe(this.locationController);
        locationSensor.setListener(this);
        // The controller receives its source and timeout up front, so connectSensor sees this
        // sensor as the current source and arms its timeout.
        this.locationController.setSource(locationSensor.getSensorSource(), Integer.valueOf(locationSensor.getTimeout()));
        locationConfiguration.put(this.locationController, locationSensors);
        this.sensorsByCategory.put(SensorType.LOCATION, locationConfiguration);
        List<AbstractSensor<?>> altiSensors = new ArrayList();
        this.altitudeController = new AltitudeCorrectionController(context);
        GpsAltitudeSensor gpsAltiSensor = new GpsAltitudeSensor(this.locationController);
        gpsAltiSensor.subscribe(this.altitudeController);
        altiSensors.add(gpsAltiSensor);
        // In the pro case the altitude list becomes [GPS, online]. Online is chosen when the
        // network is connected, GPS otherwise.
        if (DradatroAltimeterApplicationStatus.getAltimeterInstance().isPro()) {
            SensorSource mySensorSource;
            OnlineAltitudeSensor altiSensorOnline = new OnlineAltitudeSensor(context, this.locationController);
            altiSensorOnline.subscribe(this.altitudeController);
            altiSensors.add(altiSensorOnline);
            if (AltimeterUtils.isNetworkConnected(connectivityManager)) {
                mySensorSource = SensorSource.ALTITUDE_ONLINE;
            } else {
                mySensorSource = SensorSource.ALTITUDE_GPS;
            }
            // findSensor cannot return null here, because both candidate sources were just added
            // to altiSensors.
            this.altitudeController.setSource(mySensorSource, Integer.valueOf(findSensor(mySensorSource, altiSensors).getTimeout()));
        } else {
            this.altitudeController.setSource(SensorSource.ALTITUDE_GPS, Integer.valueOf(findSensor(SensorSource.ALTITUDE_GPS, altiSensors).getTimeout()));
        }
        Map<SensorController<?,?,?>, List<AbstractSensor<?>>> altiConfiguration = new HashMap();
        altiConfiguration.put(this.altitudeController, altiSensors);
        this.sensorsByCategory.put(SensorType.ALTITUDE, altiConfiguration);
        // Weather, geolocation and compass follow the same pattern: one sensor and one controller,
        // whose source is set to that sensor.
        List<AbstractSensor<?>> weatherSensors = new ArrayList();
        AbstractSensor<WeatherEvent> weatherSensor = new WundergroundWeatherSensor(context, this.locationController);
        WeatherController weatherController = new WeatherController();
        weatherController.setSource(weatherSensor.getSensorSource(), Integer.valueOf(weatherSensor.getTimeout()));
        weatherSensor.subscribe(weatherController);
        weatherSensors.add(weatherSensor);
        Map<SensorController<?,?,?>, List<AbstractSensor<?>>> weatherConfiguration = new HashMap();
        weatherConfiguration.put(weatherController, weatherSensors);
        this.sensorsByCategory.put(SensorType.WEATHER, weatherConfiguration);
        List<AbstractSensor<?>> geoLocationSensors = new ArrayList();
        AbstractSensor<GeoLocationEvent> geoLocationSensor = new ReverseGeocodingSensor(context, this.locationController);
        GeoLocationController geoLocationController = new GeoLocationController();
        geoLocationController.setSource(geoLocationSensor.getSensorSource(), Integer.valueOf(geoLocationSensor.getTimeout()));
        geoLocationSensor.subscribe(geoLocationController);
        geoLocationSensors.add(geoLocationSensor);
        Map<SensorController<?,?,?>, List<AbstractSensor<?>>> geoLocationConfiguration = new HashMap();
        geoLocationConfiguration.put(geoLocationController, geoLocationSensors);
        this.sensorsByCategory.put(SensorType.GEOLOCATION, geoLocationConfiguration);
        List<AbstractSensor<?>> compassSensors = new ArrayList();
        CompassHardwareSensor compassSensor = new CompassHardwareSensor(context);
        compassSensors.add(compassSensor);
        CompassController compassController = new CompassController();
        compassController.setSource(compassSensor.getSensorSource(), Integer.valueOf(compassSensor.getTimeout()));
        compassSensor.subscribe(compassController);
        Map<SensorController<?,?,?>, List<AbstractSensor<?>>> compassConfiguration = new HashMap();
        compassConfiguration.put(compassController, compassSensors);
        this.sensorsByCategory.put(SensorType.COMPASS, compassConfiguration);
        // Controllers register their events only after all five categories exist.
        this.startControllers();
    }

    /**
     * Registers events and resets state for every controller. stopControllers undoes only the
     * registration.
     */
    public void startControllers() {
        Iterator<SensorType> iter = this.sensorsByCategory.keySet().iterator();
        while(iter.hasNext()) {
            SensorType type = iter.next();
            for(SensorController<?, ?, ?> controller: this.sensorsByCategory.get(type).keySet())
            {
                controller.registerEvents();
                controller.resetState();
            }
        }
    }

    /**
     * True when the last location delivery plus timeout ms is at or after offset. Example:
     * delivery at 10,000, timeout 5,000 and offset 14,000 give 15,000 >= 14,000, so true. With no
     * delivery yet (null) the result is false.
     */
    boolean isLocationRecent(Integer timeout, Long offset) {
        Long referenceTime = this.locationController.getLastDeliveryTimestamp();
        return referenceTime != null && referenceTime.longValue() + timeout.intValue() >= offset.longValue();
    }

    public void connectSensors(StartTrigger trigger) {
        AppLog.info("dradatro Altimeter", "sensorMeasurementService::connectSensors");
        Iterator<Map.Entry<SensorType, Map<SensorController<?,?,?>, List<AbstractSensor<?>>>>> iter = this.sensorsByCategory.entrySet().iterator();
        // Controllers are collected during the walk so that stopSensor is called only after every
        // sensor has been connected.
        List<SensorController<?,?,?>> controllers = new ArrayList();

        while(iter.hasNext()) {
            Map<SensorController<?,?,?>, List<AbstractSensor<?>>> configuration = iter.next().getValue();
            for(Map.Entry<SensorController<?,?,?>, List<AbstractSensor<?>>> entry: configuration.entrySet()) {
                SensorController<?, ?, ?> controller = entry.getKey();
                controllers.add(controller);
                List<AbstractSensor<?>> sensors = entry.getValue();
                for(AbstractSensor<?> sensor: sensors) {
                    // Sensors that require a wake lock are skipped here. Within this class they
                    // are connected only through sensorConfigurationChanged, a scheduled
                    // reconnect, or a timeout fallback.
                    if(!sensor.requiresWakeLock()) {
                        this.connectSensor(trigger, controller, sensors, sensor);
                    }
                }
            }
        }

        for(SensorController<?,?,?> controller: controllers) {
            AppLog.info("dradatro Altimeter", "after properties set for controller: " + controller.getSensorType().toString());
            controller.stopSensor();
        }

        AppLog.info("dradatro Altimeter", "sensorMeasurementService::connectSensorsFinished");
    }

    /**
     * Acts only when the sensor's trigger matches. A start failure is logged but not rethrown, so
     * the timeout below is still armed and its handling can retry the sensor.
     */
    final void connectSensor(StartTrigger trigger, SensorController<?, ?, ?> controller, List<AbstractSensor<?>> sensors, AbstractSensor<?> sensor) {
        if (sensor.getStartTrigger() == trigger) {
            if(!sensor.isStarted()) {
                try {
                    sensor.start();
                } catch (Exception e) {
                    AppLog.error("dradatro Altimeter", "Exception during connection of Sensor -> try again after timeout interval", e);
                }
            } else {
                AppLog.info("dradatro Altimeter", "sensor is connected so reconnect is ignored for sensor type: " + sensor.getSensorSource().toString());
            }

            // Starts the FlushHandler loop with what 0 and the sensor as obj, the same key that
            // disconnectSensor removes.
            if (sensor.isRecalibrating()) {
                Message cleanupMessage = this.flushHandler.obtainMessage(0, sensor);
                this.flushHandler.sendMessageDelayed(cleanupMessage, sensor.getUpdateRate());
            }

            // only the sensor that currently feeds the controller is watched for timeouts
            if (sensor.getSensorSource() == controller.getCurrentSource()) {
                // what is the sensor's list index and obj is the controller, matching
                // scheduleTimeout and the removeMessages calls elsewhere.
                Message timeoutMessage = this.timeoutHandler.obtainMessage(sensors.indexOf(sensor), 0, 0, controller);
                this.timeoutHandler.sendMessageDelayed(timeoutMessage, sensor.getTimeout());
                AppLog.info("dradatro Altimeter", "sensor is connected and timeout: " + sensor.getTimeout() + " is set for sensor type: " + sensor.getSensorSource().toString());
            }
            AppLog.info("dradatro Altimeter", "sensor is connected. type: " + sensor.getSensorSource());
        }
    }

    /**
     * Hands every sensor to disconnectSensor, which does the trigger filtering. Unlike
     * connectSensors, wake-lock sensors are not skipped here.
     */
    public void disconnectSensors(StartTrigger trigger) {
        Iterator<Map.Entry<SensorType, Map<SensorController<?, ?, ?>, List<AbstractSensor<?>>>>> iter = this.sensorsByCategory.entrySet().iterator();

        while(iter.hasNext()) {
            Map<SensorController<?,?,?>, List<AbstractSensor<?>>> configuration = iter.next().getValue();
            Iterator<Map.Entry<SensorController<?, ?, ?>, List<AbstractSensor<?>>>> entries = configuration.entrySet().iterator();

            while(entries.hasNext()) {
                Map.Entry<SensorController<?,?,?>, List<AbstractSensor<?>>> entry = entries.next();
                SensorController<?, ?, ?> controller= entry.getKey();
                List<AbstractSensor<?>> sensors = entry.getValue();
                for (AbstractSensor<?> sensor : sensors) {
                    this.disconnectSensor(trigger, controller, sensors, sensor);
                }
            }
        }
    }

    /**
     * Acts only when the trigger matches the sensor's own trigger. A stop failure is logged, and
     * the pending timeout and flush messages are still removed afterwards.
     */
    final void disconnectSensor(StartTrigger trigger, SensorController<?, ?, ?> controller, List<AbstractSensor<?>> sensors, AbstractSensor<?> sensor) {

        if (sensor.getStartTrigger() == trigger) {
            try{
                sensor.stop();
            }
            catch(Exception ex) {
                AppLog.error("dradatro Altimeter", "Excpetion while disconnecting -> system will try again", ex);
            }

            this.timeoutHandler.removeMessages(sensors.indexOf(sensor), controller);
            AppLog.info("dradatro Altimeter", "sensor timeout is removed for sensor type: " + sensor.getSensorSource());

            if (sensor.isRecalibrating()) {
                Message cleanupMsg = this.flushHandler.obtainMessage(0, sensor);
                // The message is obtained only to read its what (0). removeMessages(0, sensor)
                // drops only the flush messages that carry this sensor.
                this.flushHandler.removeMessages(cleanupMsg.what, sensor);
            }
        }
    }

    /**
     * Disconnects all three triggers before quitting the loopers; after this locationController is
     * null, so flushSensorValues and isLocationRecent must not be called.
     */
    public void shutdown() {
        this.disconnectSensors(StartTrigger.APPLICATION_START);
        this.disconnectSensors(StartTrigger.SESSION_START);
        this.disconnectSensors(StartTrigger.CONFIGURATION);
        // Looper.quit discards pending messages, and posts made after this are not delivered.
        this.mainThread.quit();
        this.flushingThread.quit();
        this.locationController = null;
    }

    public void stopControllers() {
        Iterator<SensorType> iter = this.sensorsByCategory.keySet().iterator();
        while(iter.hasNext()) {
            SensorType type = iter.next();
            for(SensorController<?, ?, ?> controller: this.sensorsByCategory.get(type).keySet())
            {
                controller.unregisterEvents();
            }
        }
    }

    /**
     * Returns the first sensor whose source equals sourceType, or null. Callers that chain
     * getTimeout() depend on the source being in the list.
     */
    AbstractSensor<?> findSensor(SensorSource sourceType, List<AbstractSensor<?>> sensorList) {
        for (AbstractSensor<?> sensor: sensorList) {
            if (sensor.getSensorSource().equals(sourceType)) {
                return sensor;
            }
        }
        return null;
    }

    /**
     * A null event is ignored. Only the first controller that lists the source is considered, and
     * the method returns after it. Example: sources [A, B], current A at index 0, B becomes
     * available at index 1; since 1 > 0 the controller switches to B. A current source that is not
     * listed gives index -1, so any listed source wins.
     */
    public void sensorAvailable(SensorAvailableEvent event) {
        if( event!= null ) {
            SensorSource source = event.getSensor();
            SensorType category = event.getCategory();
            for (SensorController<?,?,?> controller: this.sensorsByCategory.get(category).keySet()) {
                List<SensorSource> sources = controller.getAvailableSources();
                if (sources.contains(source)) {
                    SensorSource currentSource= controller.getCurrentSource();
                    int currentIdx= sources.indexOf(currentSource);
                    int newIdx= sources.indexOf(source);

                    // switch only to a source ranked above the current one
                    if (newIdx > currentIdx) {
                        List<AbstractSensor<?>> sensors= this.sensorsByCategory.get(category).get(controller);
                        // The controller is switched here, but the newly selected sensor is not
                        // connected in this method.
                        controller.setSource(source, Integer.valueOf(findSensor(source, sensors).getTimeout()));
                        AppLog.info("dradatro Altimeter", "setting source: " + source + " for sensor category: " + category);
                        Iterator<AbstractSensor<?>> iter= sensors.iterator();

                        while (iter.hasNext()) {
                            AbstractSensor<?> sensor= iter.next();
                            // The old sensor is found by the source captured before setSource. If
                            // it is available it is disconnected through its own trigger;
                            // otherwise only its pending timeout is cancelled.
                            if (sensor.getSensorSource() == currentSource) {
                                if(sensor.isAvailable()) {
                                    AppLog.info("dradatro Altimeter", "sensor disconnect due better sensor, sensor type: " + sensor.getSensorSource());
                                    this.disconnectSensor(sensor.getStartTrigger(), controller, sensors, sensor);
                                } else {
                                    AppLog.info("dradatro Altimeter", "sensor timeout removed due better sensor, sensor type: " + sensor.getSensorSource());
                                    this.timeoutHandler.removeMessages(sensors.indexOf(sensor), controller);
                                }
                                return;
                            }
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * When enabled is false every started sensor in the category is disconnected; when true the
     * named source is selected and started, and other started wake-lock sensors are stopped.
     */
    public void sensorConfigurationChanged(SensorConfigurationChangedEvent event) {
        // Only the category's first controller is used; every category built in initSensors holds
        // exactly one.
        SensorController<?,?,?> controller= this.sensorsByCategory.get(event.getCategory()).keySet().iterator().next();
        List<AbstractSensor<?>> sensors= this.sensorsByCategory.get(event.getCategory()).get(controller);
        Iterator<AbstractSensor<?>> iter;
        if (!event.isEnabled()) {
            iter = sensors.iterator();

            while(iter.hasNext()) {
                AbstractSensor<?> sensor = iter.next();
                if(sensor.isStarted()) {
                    // disconnectSensor stops a sensor only if its own trigger is CONFIGURATION, so
                    // started sensors with any other trigger are left running.
                    this.disconnectSensor(StartTrigger.CONFIGURATION, controller, sensors, sensor);
                    AppLog.info("dradatro Altimeter", "sensor is disconnected. category: " + sensor.getSensorType().toString() + " sourceType:" + sensor.getSensorSource().toString());
                }
            }
        } else {
            iter = sensors.iterator();
            while(iter.hasNext()){
                AbstractSensor<?> sensor= iter.next();
                if (sensor.getSensorSource() == event.getSensor()) {
                    // setSource runs before connectSensor, so connectSensor sees this sensor as
                    // the current source and arms its timeout.
                    controller.setSource(event.getSensor(), Integer.valueOf(sensor.getTimeout()));
                    if(!sensor.isStarted()){
                        this.connectSensor(StartTrigger.CONFIGURATION, controller, sensors, sensor);
                        AppLog.info("dradatro Altimeter", "sensor is connected. category: " + sensor.getSensorType().toString() + " sourceType:" + sensor.getSensorSource().toString());
                    }
                } else if (sensor.isStarted() && sensor.requiresWakeLock()) {
                    this.disconnectSensor(StartTrigger.CONFIGURATION, controller, sensors, sensor);
                    AppLog.info("dradatro Altimeter", "sensor is disconnected. category: " + sensor.getSensorType().toString() + " sourceType:" + sensor.getSensorSource().toString());
                }
            }
        }
    }

    public void flushSensorValues() {
        AppLog.info("dradatro Altimeter", "SensorManager:flushRemainingSensorValues");
        // removeMessages(0) drops every pending FlushHandler loop at once, whatever sensor it
        // carries. Then location and altitude update, in that order.
        this.flushHandler.removeMessages(0);
        this.locationController.onUpdate();
        this.altitudeController.onUpdate();
    }

    @Override
    public void onSensorValueReceived(AbstractSensor<?> sensor) {
        SensorState state= sensor.getState();
        if(!state.isActive()) {
            long delay;
            if (state.isBetterThanReference()){
                delay= FAST_TRANSITION_DELAY;
            }
            else{
                delay= SLOW_TRANSITION_DELAY;
            }

            if (delay > 0) {
                AppLog.info("dradatro Altimeter", "SensorManager::onSensorValueReceived. Enable sensor quality transition detection. type: " + sensor.getSensorSource() +
                        " state: " + state.getReferenceQuality().toString() +
                        " , observation state: " + state.getQuality().toString() +
                        " delay: " + delay);
                // active is set before posting, so values arriving during the delay cannot queue a
                // second message.
                state.setActive(true);
                Message message = this.qualityHandler.obtainMessage(0, sensor);
                this.qualityHandler.sendMessageDelayed(message, delay);
            }
        }
    }

    @Override
    public void onSensorValueStale(AbstractSensor<?> sensor) {
        SensorController<?,?,?> controller= this.sensorsByCategory.get(sensor.getSensorType()).keySet().iterator().next();
        List<AbstractSensor<?>> sensors= this.sensorsByCategory.get(sensor.getSensorType()).get(controller);

        this.timeoutHandler.removeMessages(sensors.indexOf(sensor), controller);
        scheduleTimeout(controller, sensors, sensor);
    }
}
