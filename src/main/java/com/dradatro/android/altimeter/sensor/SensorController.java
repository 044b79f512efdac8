package com.dradatro.android.altimeter.sensor;

import com.dradatro.android.altimeter.data.SensorData;
import com.dradatro.android.altimeter.events.EventType;
import com.dradatro.android.altimeter.events.sensor.ProcessedSensorEvent;
import com.dradatro.android.altimeter.events.sensor.SensorAvailableEvent;
import com.dradatro.android.altimeter.events.sensor.SensorEvent;
import com.dradatro.android.altimeter.events.system.SessionPausedEvent;
import com.dradatro.android.altimeter.events.system.SessionResumedEvent;
import com.dradatro.android.altimeter.events.system.SessionStartedEvent;
import com.dradatro.android.altimeter.events.system.SessionStoppedEvent;
import com.dradatro.android.common.util.event.EventManager;
import com.dradatro.android.common.util.event.SubscriberMode;
import com.dradatro.android.common.util.logging.AppLog;

import gueei.binding.IObservable;
import gueei.binding.Observable;
import gueei.binding.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * base class for a sensor controller, which subscribes to {@link AbstractSensor} for updates and processes them.
 */
public abstract class SensorController<T extends SensorEvent<F>, V extends ProcessedSensorEvent, F extends SensorData> extends Observable<V> implements Observer {
    /**
     * Order matters: applyFilters runs these in insertion order, feeding each output into the
     * next.
     */
    private final List<SensorDataProcessor<F>> processors = new ArrayList<SensorDataProcessor<F>>();
    private final SensorType sensorType;
    protected boolean sessionActive;
    protected boolean paused;
    protected int sessionId;
    protected int timeout;
    protected SensorSource source;
    protected long lastDeliveryTimestamp;

    /**
     * instantiates a new {@link SensorController} and needs to get stuffed with a sensorType.
     *
     * @param sensorType is the {@link SensorType} which the controller listens to.
     * @param vClazz     the class of the processed events this controller delivers.
     */
    public SensorController(SensorType sensorType, Class<V> vClazz) {
        super(vClazz);
        this.sensorType = sensorType;
        this.lastDeliveryTimestamp = 0;
        // MAX_VALUE means the controller effectively never times out until setSource sets a real
        // timeout.
        timeout = Integer.MAX_VALUE;
        sessionActive = false;
    }

    /**
     * subscribes to EventManager for updates of the {@link SensorController}.
     */
    public void registerEvents() {
        EventManager.getInstance().registerMethod(this, EventType.SESSION_STARTED.getEventName(), SessionStartedEvent.class, SubscriberMode.SUPERCLASS);
        EventManager.getInstance().registerMethod(this, EventType.SESSION_STOPPED.getEventName(), SessionStoppedEvent.class, SubscriberMode.SUPERCLASS);
        EventManager.getInstance().registerMethod(this, EventType.SESSION_PAUSED.getEventName(), SessionPausedEvent.class, SubscriberMode.SUPERCLASS);
        EventManager.getInstance().registerMethod(this, EventType.SESSION_RESUMED.getEventName(), SessionResumedEvent.class, SubscriberMode.SUPERCLASS);
    }

    /**
     * unsubscribe from the EventManager.
     */
    public void unregisterEvents() {
        EventManager.getInstance().unregister(this, SessionStartedEvent.class);
        EventManager.getInstance().unregister(this, SessionStoppedEvent.class);
        EventManager.getInstance().unregister(this, SessionPausedEvent.class);
        EventManager.getInstance().unregister(this, SessionResumedEvent.class);
    }

    /**
     * register an {@link SensorDataProcessor} at this sensor.
     */
    public void addProcessor(SensorDataProcessor<F> processor) {
        processors.add(processor);
    }

    /**
     * let all filters handle the data.
     *
     * @param data is someone we want to filter.
     * @return the filtered data.
     */
    public F applyFilters(F data) {
        // Locked together with resetState so a reset cannot interleave with a filter pass.
        synchronized (this) {
            for (SensorDataProcessor<F> processor : processors) {
                data = processor.process(data);
            }
            return data;
        }
    }

    /**
     * entry point for single or batch data events from the sensor.
     * the hook is {@link #processEvent(com.dradatro.android.altimeter.events.sensor.SensorEvent, SensorSource, SensorType)}.
     *
     * @param event           {@code T} is the data-object, which holds all kind of
     *                        information, which should be processed ({@code F} in {@link SensorEvent}).
     * @param eventSource     {@link SensorSource} of the event.
     * @param eventSensorType the {@link SensorType} of the event.
     */
    public void onSensorEvent(T event, SensorSource eventSource, SensorType eventSensorType) {
        // Drops null events, single events without data and list events without a list.
        if (event != null && (event.isListMode() || event.getData() != null) && (!event.isListMode() || event.getDataList() != null)) {
            // With no source chosen every event goes to the else branch and only announces
            // availability.
            if (source != null
                    && (eventSource == source
                    /*
                     * values from a source with a higher priority value are not processed,
                     * a SensorAvailableEvent is fired for them instead.
                     */
                    || eventSource.getPriority() <= source.getPriority())) {
                long timestampOfFirstDelivery;

                if (event.isListMode()) {
                    List<F> newDataEvents = new ArrayList<F>();
                    List<F> batchEventDataEvents = event.getDataList();

                    /*
                     * this is important due to the list should be naturally sorted.
                     */
                    Collections.sort(batchEventDataEvents);
                    for (F singleEventData : batchEventDataEvents) {
                        // Only entries strictly newer than the last delivery pass, so a repeated
                        // timestamp is dropped.
                        if (singleEventData.getTimestamp() > lastDeliveryTimestamp) {
                            newDataEvents.add(singleEventData);
                        }
                    }

                    // Nothing new in the batch, so processEvent is not called and the timestamp
                    // stays.
                    if (newDataEvents.isEmpty()) {
                        return;
                    }
                    event.setDataList(newDataEvents);
                } else if (event.getData().getTimestamp() > lastDeliveryTimestamp) {
                } else {
                    // A single event not newer than the last delivery is ignored.
                    return;
                }
                timestampOfFirstDelivery = processEvent(event, eventSource, eventSensorType);
                // A result of -1 or below keeps the old timestamp; any other value replaces it,
                // even if it is older.
                lastDeliveryTimestamp = timestampOfFirstDelivery <= -1 ? lastDeliveryTimestamp : timestampOfFirstDelivery;
            } else {
                // A non-preferred source only announces itself; its data is discarded.
                EventManager.getInstance().fireAsync(new SensorAvailableEvent(eventSource, eventSensorType));
                AppLog.info("examplefit Heights", "new " + eventSensorType + " sensor available: " + eventSource);
            }
        }
    }

    /**
     * process the dataproducts of onSensorEvent.
     *
     * @param event       is the data-object, which holds all kind of information,
     *                    which should be processed.
     * @param eventSource is the SensorSource of the event.
     * @param sensorType  is the SensorType
     * @return the timestamp of the delivered data, or a value of -1 or below to keep the previous one.
     */
    protected abstract long processEvent(T event, SensorSource eventSource, SensorType sensorType);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onPropertyChanged(IObservable<?> prop, Collection<Object> initiators) {
        // Assumes every observed property is an AbstractSensor; any other observable fails this
        // cast.
        AbstractSensor sensor = (AbstractSensor) prop;
        T event = (T) sensor.get();
        onSensorEvent(event, sensor.getSensorSource(), sensor.getSensorType());
    }

    /**
     * starts this sensor controller.
     */
    public abstract void startSensor();

    /**
     * stops this sensor controller.
     */
    public abstract void stopSensor();

    /**
     * hook to decouple the value delivery logic from the actual occurance of the data in the SensorController.
     * does nothing by default.
     */
    public void onUpdate() {
    }

    /**
     * @return the {@link SensorSource}, which is currently used for delivery.
     */
    public SensorSource getCurrentSource() {
        return source;
    }

    /**
     * changes the source to a new {@link SensorSource}.
     *
     * @param source       the newly chosen {@link SensorSource}
     * @param timeout      the sensor-timeout after which the source is described as invalid.
     */
    public void setSource(SensorSource source, Integer timeout) {
        this.source = source;
        // Unboxing a null timeout throws here.
        this.timeout = timeout;
    }

    /**
     * reset the internal variables of the {@link SensorController} to the values initially defined.
     */
    public void resetState() {
        synchronized (this) {
            for (SensorDataProcessor<F> processor : processors) {
                processor.reset(sessionActive, paused);
            }
            // Back to 0 so the next event with any positive timestamp is accepted again.
            this.lastDeliveryTimestamp = 0;
        }
    }

    public SensorType getSensorType() {
        return sensorType;
    }

    public void resetQuality(AbstractSensor<?> sensor) {
        sensor.getState().setQuality(SensorQuality.UNKNOWN);
    }

    /**
     * is the sensor timed out in means of timeouts?
     *
     * @param referenceTimestamp the timeout is calculated against this value.
     * @return did an event arrive in the last {@link #timeout} ms.
     */
    public boolean isTimedOut(Long referenceTimestamp) {
        AppLog.warn("timeout", "timestampOfLastDelivery: " + lastDeliveryTimestamp + " reference value: " + referenceTimestamp + " sensor timeout: " + timeout);
        // Example: last delivery 1000, reference 7000, timeout 5000 gives 1000 < 2000, so timed
        // out. With the MAX_VALUE default the subtraction on a long does not overflow.
        return (lastDeliveryTimestamp < referenceTimestamp - timeout);
    }

    public void restart() {
        // State is reset before starting so stale timestamps do not filter the first new values.
        resetState();
        startSensor();
    }

    public abstract List<SensorSource> getAvailableSources();

    public long getLastDeliveryTimestamp() {
        return lastDeliveryTimestamp;
    }

    public void onSessionStarted(SessionStartedEvent e) {
        sessionActive = true;
        sessionId = e.getSessionId();
        for (SensorDataProcessor<F> processor : processors) {
            // Every processor gets the same session id.
            processor.onSessionStarted(sessionId);
        }
    }

    public void onSessionResumed(SessionResumedEvent e) {
        paused = false;
        // Resuming clears the last delivery timestamp and processor state, so data after the pause
        // is accepted fresh.
        resetState();
        AppLog.debug("examplefit", "SensorController:onSessionResumed");
    }

    public void onSessionPaused(SessionPausedEvent e) {
        paused = true;
        AppLog.debug("examplefit", "SensorController:onSessionPaused");
    }

    public void onSessionStopped(SessionStoppedEvent e) {
        // Only sessionActive is cleared; paused keeps its last value.
        sessionActive = false;
    }
}
