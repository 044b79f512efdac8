/*
 * Turns the latest processed location into a short place name using the Google Geocoding web
 * service. Observed location updates are copied into lastLocation while holding its lock.
 * ReverseGeocodingTask takes the same lock, calls requestGeocode and extractLocality, and
 * publishes a GeoLocationEvent. geocodedLocation records where the last lookup ran, so nearby
 * positions reuse lastEvent. Both Location fields start with the provider "INVALID", which the
 * task reads as "not set yet".
 */
package com.dradatro.android.altimeter.sensor.geolocation;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.dradatro.android.altimeter.data.LocationData;
import com.dradatro.android.altimeter.events.sensor.GeoLocationEvent;
import com.dradatro.android.altimeter.events.sensor.ProcessedSensorEvent;
import com.dradatro.android.altimeter.sensor.DependentSensor;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;
import com.dradatro.android.altimeter.sensor.StartTrigger;
import com.dradatro.android.altimeter.sensor.geolocation.model.AddressComponent;
import com.dradatro.android.altimeter.sensor.geolocation.model.GeocodeResponse;
import com.dradatro.android.altimeter.util.AltimeterUtils;

import gueei.binding.IObservable;
import gueei.binding.Observable;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class ReverseGeocodingSensor extends DependentSensor<GeoLocationEvent, ProcessedSensorEvent> {
    /**
     * Most recent place event; it is kept after a failed lookup so the task can publish it again.
     */
    GeoLocationEvent lastEvent;
    /**
     * Final because it serves as the lock object; it is updated in place with set() and never
     * replaced.
     */
    final Location lastLocation;
    final Location geocodedLocation;
    private final ConnectivityManager connectivityManager;

    public ReverseGeocodingSensor(Context context, Observable<ProcessedSensorEvent> observable) {
        super(SensorType.GEOLOCATION, SensorSource.GEOLOCATION, StartTrigger.APPLICATION_START, GeoLocationEvent.class, observable);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The "INVALID" provider marks a location that has not been filled in yet;
        // ReverseGeocodingTask checks for it before using either field.
        this.lastLocation = new Location("INVALID");
        this.geocodedLocation = new Location("INVALID");
    }

    @Override
    public void onPropertyChanged(IObservable<?> observable, Collection<Object> initiators) {
        // The observed value is cast to ProcessedSensorEvent; onLocationReceived tolerates a null
        // value.
        onLocationReceived((ProcessedSensorEvent) observable.get());
    }

    @Override
    public List<Integer> getReconnectDelays() {
        List<Integer> delayList = new ArrayList();
        delayList.add(Integer.valueOf(120000));
        return delayList;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getTimeout() {
        return 960000;
    }

    @Override
    public int getUpdateRate() {
        return 5000;
    }

    @Override
    public Runnable getCleanupTask() {
        // Each call returns a new task bound to this sensor; that task does the network lookup and
        // the publishing.
        return new ReverseGeocodingTask(this);
    }

    @Override
    public boolean needsCalibration() {
        return true;
    }

    @Override
    public boolean isRecalibrating() {
        return true;
    }

    /**
     * Location.set copies the fix's fields into lastLocation rather than keeping the reference. An
     * event with no data or no Location is ignored.
     */
    private void onLocationReceived(ProcessedSensorEvent<LocationData> locationEvent) {
        if (locationEvent != null) {
            LocationData data = locationEvent.getData();
            if (data != null && data.getLocation() != null) {
                Location location = data.getLocation();
                synchronized (this.lastLocation) {
                    this.lastLocation.set(location);
                }
            }
        }
    }

    /**
     * Builds a label from the first result only. First it collects the distinct short names of
     * locality and country components, in response order. If fewer than two are found, it adds
     * administrative areas of levels 1–3 until there are two. For example, "Innsbruck" plus "AT"
     * gives "Innsbruck, AT", and a lone country "AT" plus "Tyrol" gives "AT, Tyrol". With no
     * matching component it returns the formatted address; with no results it returns null.
     */
    String extractLocality(GeocodeResponse geocodeResponse) {
        if (geocodeResponse == null || geocodeResponse.results == null || geocodeResponse.results.size() <= 0) {
            return null;
        }
        String formattedAddress = geocodeResponse.results.get(0).formattedAddress;
        List<String> parts = new ArrayList<String>();
        for (AddressComponent addressComponent : geocodeResponse.results.get(0).addressComponents) {
            if (addressComponent.types.contains("locality") || addressComponent.types.contains("country")) {
                if (!parts.contains(addressComponent.shortName)) {
                    parts.add(addressComponent.shortName);
                }
            }
        }
        // fall back to administrative areas when locality and country give fewer than two parts
        if (parts.size() < 2) {
            for (AddressComponent addressComponent : geocodeResponse.results.get(0).addressComponents) {
                if (addressComponent.types.contains("administrative_area_level_1") || addressComponent.types.contains("administrative_area_level_2") || addressComponent.types.contains("administrative_area_level_3")) {
                    if (!parts.contains(addressComponent.shortName)) {
                        parts.add(addressComponent.shortName);
                        // This loop runs only when fewer than two parts exist, so it adds at most
                        // two administrative areas and stops as soon as there are two parts.
                        if (parts.size() >= 2) {
                            break;
                        }
                    }
                }
            }
        }
        if (parts.size() > 0) {
            return join(parts.toArray(new String[parts.size()]), ", ");
        }
        return formattedAddress;
    }

    /**
     * parts[0] is read without a check, so the array must not be empty; extractLocality checks
     * size > 0 before calling.
     */
    private String join(String[] parts, String separator) {
        int partsLength = parts.length;
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(parts[0]);
        for (int i = 1; i < partsLength; i++) {
            stringbuilder.append(separator).append(parts[i]);
        }
        return stringbuilder.toString();
    }

    /**
     * Returns null without sending a request when no network is connected. It also returns null
     * when the request or parsing throws, or when the status is not "OK". Locale.US keeps '.' as
     * the decimal separator, so 47.26 is never written as "47,26".
     */
    GeocodeResponse requestGeocode(double latitude, double longitude) {
        GeocodeResponse geocodeResponse = null;
        if (AltimeterUtils.isNetworkConnected(this.connectivityManager)) {
            String urladdress = String.format(Locale.US, "https://maps.googleapis.com/maps/api/geocode/json?sensor=true&latlng=%s,%s", latitude, longitude);
            try {
                Gson gson = new Gson();
                URL url = new URL(urladdress);
                InputStreamReader reader = new InputStreamReader(url.openConnection().getInputStream());
                try {
                    geocodeResponse = gson.fromJson(reader, GeocodeResponse.class);
                } finally {
                    reader.close();
                }
                // Any status other than OK, such as a zero-result reply, is dropped.
                if (!"OK".equals(geocodeResponse.status)) {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return geocodeResponse;
    }
}
