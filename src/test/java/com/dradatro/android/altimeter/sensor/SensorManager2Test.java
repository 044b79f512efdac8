/*
 * Builds SensorManager2 directly and checks what its sensor controllers publish as
 * ProcessedSensorEvent on the EventManager bus. One listener flattens every delivered SensorData,
 * single or in list mode, into a thread-safe list. next() polls that list, removes the first value
 * of the wanted type and fails after about 10 s. start() sets the edition first: the plain app for
 * lite, a context with the pro package name for pro. It then connects the sensors and clears what
 * the start delivered, so each test sees only what its own fixes cause. The relay, weather and
 * geocoding HTTP servers run once for the whole class.
 */
package com.dradatro.android.altimeter.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.hardware.Sensor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.DradatroAltimeterApplicationStatus;
import com.dradatro.android.altimeter.data.AltitudeData;
import com.dradatro.android.altimeter.data.CompassData;
import com.dradatro.android.altimeter.data.GeoLocationData;
import com.dradatro.android.altimeter.data.LocationData;
import com.dradatro.android.altimeter.data.SensorData;
import com.dradatro.android.altimeter.data.WeatherData;
import com.dradatro.android.altimeter.events.sensor.ProcessedSensorEvent;
import com.dradatro.android.altimeter.events.sensor.SensorConfigurationChangedEvent;
import com.dradatro.android.altimeter.events.system.SessionStartedEvent;
import com.dradatro.android.altimeter.sensor.compass.CompassHardwareSensor;
import com.dradatro.android.common.util.WindDirection;
import com.dradatro.android.common.util.event.EventManager;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import standin.AltitudeRelayStandIn;
import standin.GeocodingStandIn;
import standin.WundergroundStandIn;

/**
 * The sensor chains as SensorManager2 builds them, fed through the platform's location and sensor
 * services, with the relay, weather and geocoding stand-ins answering; what reaches the main screen
 * is what the controllers deliver as ProcessedSensorEvent.
 */
@RunWith(ProjectTestRunner.class)
public class SensorManager2Test {
    private static HttpServer relay;
    private static HttpServer weather;
    private static HttpServer geocoding;

    /**
     * A copy-on-write list, since values may be added from other threads while next() scans and
     * removes on the test thread.
     */
    private final List<SensorData> delivered = new CopyOnWriteArrayList<SensorData>();
    private final com.dradatro.android.common.util.event.EventListener<ProcessedSensorEvent> listener = event -> {
        if (event.isListMode()) {
            delivered.addAll(event.getDataList());
        } else {
            delivered.add(event.getData());
        }
    };
    private Application app;
    private SensorManager2 manager;
    /**
     * Advances by 20 s on every fix, so each fix is newer than the last.
     */
    private long fixTime = 1000000L;

    @BeforeClass
    public static void startStandIns() throws Exception {
        relay = AltitudeRelayStandIn.start();
        weather = WundergroundStandIn.start();
        geocoding = GeocodingStandIn.start();
    }

    @AfterClass
    public static void stopStandIns() {
        relay.stop(0);
        weather.stop(0);
        geocoding.stop(0);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registered before start(), so nothing the manager publishes is missed.
        EventManager.getInstance().register(ProcessedSensorEvent.class, listener, null);
    }

    @After
    public void tearDown() {
        if (manager != null) {
            // Controllers are stopped before shutdown. edition(app) then restores the lite edition
            // for the next test.
            manager.stopControllers();
            manager.shutdown();
        }
        edition(app);
    }

    @Test
    public void gpsFixGivesPositionAndGpsAltitudeWithoutLookupInLite() throws Exception {
        // In lite, one fix with 12 m accuracy gives a location and a GPS altitude, 512.7 cut to
        // 512. The 2 s wait afterwards shows that nothing further arrives.
        start(app);
        fix(47.8095, 13.0550, 512.7, 12f);
        LocationData location = next(LocationData.class);
        assertEquals(47.8095, location.getLocation().getLatitude(), 1e-9);
        AltitudeData altitude = next(AltitudeData.class);
        assertEquals(SensorSource.ALTITUDE_GPS, altitude.getSourceType());
        assertEquals(512, altitude.getAltitude());
        assertEquals(12, altitude.getAltitudeAccuracy());
        // A 12 m accuracy rates as EXCELLENT for the location sensor.
        assertEquals(SensorQuality.EXCELLENT, manager.sensorsByCategory.get(SensorType.LOCATION).values().iterator().next().get(0).getState().getQuality());
        // the lite edition has no online altitude sensor at all
        assertEquals(1, manager.sensorsByCategory.get(SensorType.ALTITUDE).values().iterator().next().size());
        Thread.sleep(2000);
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void fixThatTheFilterRejectsChangesNothingAndARepeatIsFlushedOnce() throws Exception {
        start(app);
        // SessionStartedEvent's constructor is not public, so it is opened by reflection. Firing
        // it starts the session whose filter judges the later fixes.
        Constructor<SessionStartedEvent> started = SessionStartedEvent.class.getDeclaredConstructor();
        started.setAccessible(true);
        EventManager.getInstance().fire(started.newInstance());
        fix(47.8095, 13.0550, 500, 10f);
        assertEquals(500, next(AltitudeData.class).getAltitude());
        // 150 m is too coarse for the session's filter
        next(LocationData.class);
        // Altitude 900 with 150 m accuracy: even a flush after it delivers nothing within 2 s.
        fix(47.8096, 13.0551, 900, 150f);
        manager.flushSensorValues();
        Thread.sleep(2000);
        assertTrue(delivered.isEmpty());
        // a fix held back as a repeat of the position is flushed, and only once
        fix(47.8095, 13.0550, 505, 10f);
        // These are the first fix's coordinates. The fix is held until the flush, which delivers
        // location and altitude 505; a second flush then finds nothing pending.
        manager.flushSensorValues();
        assertEquals(505, next(LocationData.class).getLocation().getAltitude(), 0);
        assertEquals(505, next(AltitudeData.class).getAltitude());
        manager.flushSensorValues();
        Thread.sleep(2000);
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void proCorrectsAltitudeByTheRelaysElevation() throws Exception {
        // With the pro context the fix also reaches the online altitude sensor. It reports the
        // relay's elevation for the point and a delta of 700 − elevation.
        start(pro());
        fix(47.2692, 11.4041, 700, 8f);
        AltitudeData online = next(AltitudeData.class, a -> a.getSourceType() == SensorSource.ALTITUDE_ONLINE);
        int elevation = AltitudeRelayStandIn.elevation(47.2692, 11.4041);
        assertEquals(elevation, online.getAltitude());
        assertEquals(700 - elevation, online.getAltitudeDelta());
        // the next GPS altitude is corrected by that delta
        fix(47.2693, 11.4042, 710, 8f);
        // The next GPS reading of 710 is expected as 710 − (700 − elevation) = elevation + 10.
        next(AltitudeData.class, a -> a.getSourceType() == SensorSource.ALTITUDE_GPS && a.getAltitude() == 710 - (700 - elevation));
    }

    @Test
    public void enablingASourceInTheConfigurationSelectsIt() throws Exception {
        start(pro());
        // The ALTITUDE category holds one controller, and in pro it starts on the online source.
        SensorController<?, ?, ?> altitude = manager.sensorsByCategory.get(SensorType.ALTITUDE).keySet().iterator().next();
        assertEquals(SensorSource.ALTITUDE_ONLINE, altitude.getCurrentSource());
        // The event enables GPS for ALTITUDE. The check follows at once, so the switch must happen
        // within this call.
        manager.sensorConfigurationChanged(new SensorConfigurationChangedEvent() {
            @Override
            public SensorSource getSensor() {
                return SensorSource.ALTITUDE_GPS;
            }

            @Override
            public SensorType getCategory() {
                return SensorType.ALTITUDE;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }
        });
        assertEquals(SensorSource.ALTITUDE_GPS, altitude.getCurrentSource());
    }

    @Test
    public void proBulkFlushDeliversTheFixesAltitudesAndEmptiesThePending() throws Exception {
        // This second listener keeps only list-mode deliveries, so single values are not counted
        // here.
        List<List<?>> bulks = new CopyOnWriteArrayList<List<?>>();
        EventManager.getInstance().register(ProcessedSensorEvent.class, event -> {
            if (event.isListMode()) {
                bulks.add(event.getDataList());
            }
        }, null);
        start(pro());
        fix(47.2692, 11.4041, 700, 8f);
        fix(47.2693, 11.4042, 710, 8f);
        // Index 1 of the altitude controller's sensors is the online one; after two fixes it holds
        // a pending cleanup task.
        AbstractSensor<?> online = manager.sensorsByCategory.get(SensorType.ALTITUDE).values().iterator().next().get(1);
        assertNotNull(online.getCleanupTask());
        // Advances main-looper time by 3 s so the delayed flush is due. The loop then polls up to
        // 10 s for the bulk to arrive and the task to clear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int i = 0; i < 100 && (bulks.isEmpty() || online.getCleanupTask() != null); i++) {
            Thread.sleep(100);
        }
        assertNull(online.getCleanupTask());
        // Exactly one bulk holds both fixes' elevations, in fix order.
        assertEquals(1, bulks.size());
        List<?> altitudes = bulks.get(0);
        assertEquals(2, altitudes.size());
        assertEquals(AltitudeRelayStandIn.elevation(47.2692, 11.4041), ((AltitudeData) altitudes.get(0)).getAltitude());
        assertEquals(AltitudeRelayStandIn.elevation(47.2693, 11.4042), ((AltitudeData) altitudes.get(1)).getAltitude());
    }

    @Test
    public void orientationGivesHeadingAndDirection() throws Exception {
        ShadowSensorManager sensors = shadowOf((android.hardware.SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Added to the shadow sensor service before start() so the compass sensor finds it.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        sensors.addSensor(orientation);
        start(app);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] {231.5f, 0f, 0f}).build());
        CompassData compass = next(CompassData.class);
        // 231.5° maps to SOUTHWEST.
        assertEquals(231.5f, compass.getDirectionInDegree(), 0f);
        assertEquals(CompassData.CompassDirection.SOUTHWEST, compass.getCompassDirection());
    }

    @Test
    public void reconnectRestartsTheSensorOncePerTimeout() throws Exception {
        start(app);
        // Counts calls to start() on this subclass, so restarts by the reconnect handler are
        // visible.
        AtomicInteger starts = new AtomicInteger();
        CompassHardwareSensor compass = new CompassHardwareSensor(app) {
            @Override
            public void start() {
                starts.incrementAndGet();
                super.start();
            }
        };
        // Posts a message whose obj is this sensor to reconnectHandler, then polls up to 10 s for
        // the first restart.
        manager.reconnectHandler.sendMessage(manager.reconnectHandler.obtainMessage(0, compass));
        for (int i = 0; i < 100 && starts.get() == 0; i++) {
            Thread.sleep(100);
        }
        // Waits 0.5 s after the first start, so a second restart in that time would push the count
        // above 1.
        Thread.sleep(500);
        assertEquals(1, starts.get());
        // Stops the sensor this test created and started.
        compass.stop();
    }

    @Test
    public void weatherWithSunTimesAndPlaceNameArrive() throws Exception {
        start(app);
        fix(47.8095, 13.0550, 430, 10f);
        // Advances main-looper time by 6 s so delayed work after the fix, including the weather
        // and place lookups, is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        WeatherData weatherData = next(WeatherData.class);
        // These values are the ones the weather server sends. Sunrise must fall before sunset and
        // on today's day of the year.
        assertEquals(Float.valueOf(6f), weatherData.getDegreeCelsius());
        assertEquals(2, weatherData.getCondition());
        assertEquals(WindDirection.South, weatherData.getWindDirection());
        assertEquals(Float.valueOf(24f), weatherData.getWindSpeed());
        Calendar sunRise = weatherData.getSunRise();
        Calendar sunSet = weatherData.getSunSet();
        assertTrue(sunRise.before(sunSet));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), sunRise.get(Calendar.DAY_OF_YEAR));
        GeoLocationData place = next(GeoLocationData.class);
        assertEquals("Salzburg, AT", place.formattedAddress);
        assertNotNull(place.geoLocationResponse);
    }

    /**
     * The edition is set before SensorManager2 is built, since lite and pro get different sensors.
     * Idling runs the startup, and clearing delivered keeps start-up values away from later next()
     * calls.
     */
    private void start(Context context) {
        edition(context);
        manager = new SensorManager2(app);
        manager.connectSensors(StartTrigger.APPLICATION_START);
        shadowOf(Looper.getMainLooper()).idle();
        delivered.clear();
    }

    /** The app as the pro edition: the same code under the pro package. */
    private Context pro() {
        // Only getPackageName differs; every other call goes to app.
        return new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.dradatro.android.altimeter.pro";
            }
        };
    }

    private static void edition(Context context) {
        // app selects lite and pro() selects pro.
        DradatroAltimeterApplicationStatus.getAltimeterInstance().initialize(context);
    }

    private void fix(double lat, double lng, double altitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAltitude(altitude);
        // Accuracy is set per call because the session filter and the quality rating both depend
        // on it.
        location.setAccuracy(accuracy);
        fixTime += 20000L;
        location.setTime(fixTime);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends SensorData> T next(Class<T> type) throws InterruptedException {
        return next(type, data -> true);
    }

    /** Waits up to 10 s for a delivered value of the type that matches, and takes it. */
    private <T extends SensorData> T next(Class<T> type, Predicate<T> matches) throws InterruptedException {
        // Up to 100 rounds of 100 ms. Each round scans the whole list, so values of other types
        // stay for later calls.
        for (int i = 0; i < 100; i++) {
            for (int index = 0; index < delivered.size(); index++) {
                SensorData data = delivered.get(index);
                if (type.isInstance(data) && matches.test(type.cast(data))) {
                    // Only the match is removed.
                    delivered.remove(index);
                    return type.cast(data);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no matching " + type.getSimpleName() + " delivered, only " + delivered);
    }
}
