package com.dradatro.android.altimeter.activities;

import com.dradatro.android.altimeter.data.AltitudeData;
import com.dradatro.android.altimeter.data.CompassData;
import com.dradatro.android.altimeter.data.GeoLocationData;
import com.dradatro.android.altimeter.data.LocationData;
import com.dradatro.android.altimeter.data.SensorData;
import com.dradatro.android.altimeter.data.WeatherData;
import com.dradatro.android.altimeter.events.EventType;
import com.dradatro.android.altimeter.events.sensor.ProcessedSensorEvent;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.viewmodel.AltimeterViewModel;
import com.dradatro.android.altimeter.viewmodel.MainViewModel;
import com.dradatro.android.common.util.event.EventManager;

import java.util.List;

/**
 * Hands the values that SensorManager2's controllers deliver to the main screen's model: the
 * activity that owns the sensor manager creates one with itself, and unregisters it when it goes.
 * All categories arrive as ProcessedSensorEvent and are told apart by their data.
 */
/*package*/ class SensorValueReceiver {
    /**
     * Value of MainViewModel.isGpsAvailable while GPS fixes arrive (0, its start value, shows no
     * signal).
     */
    private static final int GPS_AVAILABLE = 1;

    final MainActivity activity;

    SensorValueReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
        EventManager.getInstance().registerMethod(this, EventType.SENSOR_VALUE_RECEIVED.getEventName(), ProcessedSensorEvent.class);
    }

    void unregister() {
        // Pairs with the registration in the constructor; without it, events keep reaching a
        // receiver whose activity has gone.
        EventManager.getInstance().unregister(this, ProcessedSensorEvent.class);
    }

    @SuppressWarnings("unchecked")
    void onSensorValueReceived(ProcessedSensorEvent event) {
        SensorData data = event.getData();
        if (event.isListMode()) {
            // a bulk altitude lookup: its newest value counts
            List<SensorData> dataList = event.getDataList();
            // An empty list leaves data null, which matches none of the branches below, so nothing
            // is updated.
            data = dataList.isEmpty() ? null : dataList.get(dataList.size() - 1);
        }
        MainViewModel mainViewModel = AltimeterViewModel.getAltimeterInstance().getMainViewModel();
        if (data instanceof LocationData) {
            mainViewModel.updateLocation(((LocationData) data).getLocation());
            // Any location fix marks GPS as available; nothing in this receiver sets it back.
            mainViewModel.updateGpsIcon(GPS_AVAILABLE);
        } else if (data instanceof AltitudeData) {
            AltitudeData altitude = (AltitudeData) data;
            // The last argument is true only for the GPS source, so online and other altitudes
            // pass false.
            mainViewModel.updateAltitude(altitude.getAltitude(), altitude.getAltitudeAccuracy(), event.getSource() == SensorSource.ALTITUDE_GPS);
        } else if (data instanceof CompassData) {
            CompassData compass = (CompassData) data;
            mainViewModel.updateCompass(compass.getDirectionInDegree(), compass.getCompassDirection());
        } else if (data instanceof WeatherData) {
            WeatherData weather = (WeatherData) data;
            mainViewModel.updateWeather(weather.getSunRise(), weather.getSunSet(), weather.getDegreeCelsius(), weather.getCondition(), weather.isNight(), weather.getWindSpeed(), weather.getWindDirection());
        } else if (data instanceof GeoLocationData) {
            // Only this category is posted to the UI thread; the others update the model directly
            // on the thread that delivered the event.
            this.activity.runOnUiThread(new GeoLocationUpdater(this.activity, (GeoLocationData) data));
        }
    }
}
