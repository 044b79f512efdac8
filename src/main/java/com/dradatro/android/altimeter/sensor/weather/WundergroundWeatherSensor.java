/*
 * Supplies weather readings driven by location updates from another sensor. Each received location
 * is copied into a shared pending field. On each cleanup call the sensor either builds weather
 * data from the weather cache at once or, when the cache does not cover that location and the
 * network is up, returns a WeatherFetchTask that queries the web service. Both paths take and
 * clear the pending location under the sensor's lock, so nothing more is produced until a new
 * location arrives.
 */
package com.dradatro.android.altimeter.sensor.weather;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dradatro.android.altimeter.DradatroAltimeterApplicationStatus;
import com.dradatro.android.altimeter.data.LocationData;
import com.dradatro.android.altimeter.data.WeatherData;
import com.dradatro.android.altimeter.events.sensor.ProcessedSensorEvent;
import com.dradatro.android.altimeter.events.sensor.WeatherEvent;
import com.dradatro.android.altimeter.rest.HttpMethod;
import com.dradatro.android.altimeter.rest.RestClient;
import com.dradatro.android.altimeter.sensor.DependentSensor;
import com.dradatro.android.altimeter.sensor.SensorQuality;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;
import com.dradatro.android.altimeter.sensor.StartTrigger;
import com.dradatro.android.altimeter.sensor.weather.response.WeatherResponse;
import com.dradatro.android.altimeter.util.AltimeterUtils;
import com.dradatro.android.altimeter.util.sun.SolarTimesCalculator;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.util.WindDirection;
import com.dradatro.android.common.util.analytics.flurry.FlurryReporter;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.common.viewmodel.WeatherCache;
import com.dradatro.android.webservice.WebService;

import gueei.binding.IObservable;
import gueei.binding.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class WundergroundWeatherSensor extends DependentSensor<WeatherEvent, ProcessedSensorEvent> {
	/**
	 * Counts successful online fetches across all instances; getCleanupTask reads it to allow the
	 * cached path on a first start.
	 */
	static int successCount = 0;
	final WeatherCache weatherCache;
	private final ConnectivityManager connectivityManager;
	/**
	 * Number of locations received, which selects the fast or slow update rate.
	 */
	private Integer locationUpdateCount = 0;
	/*package*/Location currentLocation;

	public WundergroundWeatherSensor(Context context, Observable<ProcessedSensorEvent> locationCallback) {
		super(SensorType.WEATHER, SensorSource.WUNDERGROUND_WEATHER_ONLINE, StartTrigger.APPLICATION_START, WeatherEvent.class, locationCallback);
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		weatherCache = ViewModel.getInstance().getSettingsViewModel().getAppSettings().getWeatherCache();
	}

	protected void onLocationReceived(ProcessedSensorEvent<LocationData> locationEvent) {
		if (locationEvent != null && locationEvent.getData().getLocation() != null) {
			synchronized (this) {
				// Copying the Location keeps later changes to the event's object from reaching the
				// pending value.
				currentLocation = new Location(locationEvent.getData().getLocation());
				locationUpdateCount++;
			}
		}
	}

	/**
	 * Takes "latitude,longitude" text and sends a GET with the default web service headers plus a
	 * JSON content type. The body is parsed with Gson only on status 200; any other status or any
	 * exception gives null, which the fetch task treats as no result.
	 */
	protected WeatherResponse fetchWeather(String latLong) {
		try {
			AppLog.info("dradatro Altimeter", "wundergroundWeatherSensor::kickOffWeahterQuery");
			String WUND_API_KEY = "YOUR_WUNDERGROUND_API_KEY";
			RestClient client = new RestClient("http://api.wunderground.com/api/"+WUND_API_KEY+"/conditions/q/" + latLong + ".json");
			Hashtable<String, String> headers = WebService.getDefaultHeaders();
			headers.put("content-type", "application/json");
			Enumeration<String> keys = headers.keys();
			while (keys.hasMoreElements()) {
				String header = keys.nextElement();
				client.addHeader(header, headers.get(header));
			}
			client.execute(HttpMethod.GET);
			if (client.getStatusCode() == 200) {
				String response = client.getResponseBody();
				Gson gson = new GsonBuilder().create();
				return gson.fromJson(response, WeatherResponse.class);
			}
		} catch (Exception e) {
			AppLog.error("dradatro Altimeter", null, e);
		}
		return null;
	}

	final void trackWeatherReceived() {
		ProjectConfiguration config = ApplicationStatus.getInstance().getProjectConfiguration();
		// Analytics are reported only when the icon resource id is -1, in which case the session
		// configuration is cast to the reporter.
		if (config.getIconResId() == -1) {
			FlurryReporter reporter = (FlurryReporter) config.getSessionConfig();
			reporter.trackWeatherReceived();
		}
	}

	// Maps a Wunderground icon name to a condition code, 0 when unknown
	final int mapConditionToCode(String rawCondition) {
		int condition = 0;
		if (rawCondition != null) {
			// The order of the tests matters: "partlycloudy" contains "cloudy", but this branch
			// needs exact equality, so it reaches the last branch and gives 1. By contrast,
			// "chancetstorms" gives 3, and a null or unmatched name stays 0.
			if (rawCondition.equals("cloudy") || rawCondition.contains("fog") || rawCondition.contains("mostlycloudy")) {
				condition = 2;
			} else if (rawCondition.contains("rain") || rawCondition.contains("tstorms") || rawCondition.contains("tstorm")) {
				condition = 3;
			} else if (rawCondition.contains("flurries") || rawCondition.contains("sleet") || rawCondition.contains("snow")) {
				condition = 4;
			} else if (rawCondition.contains("clear") || rawCondition.contains("hazy") || rawCondition.contains("mostlysunny") || rawCondition.contains("partlysunny") || rawCondition.contains("sunny") || rawCondition.contains("partlycloudy")) {
				condition = 1;
			}
		}
		return condition;
	}

	@Override
	public List<Integer> getReconnectDelays() {
		List<Integer> delayList = new ArrayList<Integer>();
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
	public boolean isAvailable() {
		return true;
	}

	@Override
	public boolean needsCalibration() {
		return true;
	}

	@Override
	public boolean isRecalibrating() {
		return true;
	}

	// Polls quickly until a couple of locations have been received
	@Override
	public int getUpdateRate() {
		// After the first location the count is 1 and the rate stays 5000; from the second
		// location on it is 900000.
		if (locationUpdateCount < 2)
			return 5000;
		else
			return 900000;
	}

	@Override
	public void onPropertyChanged(IObservable<?> observable, Collection<Object> collection) {

		// The observable's current value is taken to be the processed location event this sensor
		// depends on.
		onLocationReceived((ProcessedSensorEvent) observable.get());

	}

	// Uses the cached weather when possible, otherwise returns a task that queries the web service
	@Override
	public Runnable getCleanupTask() {
		// With the altimeter disabled, no weather is produced and the pending location is kept.
		if (!DradatroAltimeterApplicationStatus.getAltimeterInstance().isEnabled())
			return null;

		if (currentLocation == null) {
			AppLog.info("dradatro Altimeter", "WundergroundWeatherSensor::flush, currentLocation Null");
			return null;
		}
		long time = System.currentTimeMillis();
		// True only on a first start after at least one online fetch in this process has
		// succeeded; it forces the cached path even when the cache is not valid for the location.
		boolean isFirstFlush = successCount > 0 && ApplicationStatus.getInstance().getProjectConfiguration().isFirstStart();

		if (weatherCache.isCacheValid(currentLocation) || isFirstFlush) {
			Location locationCopy;
			// Taking and clearing under the lock matches the fetch task, so the same location is
			// not used by both paths.
			synchronized (this) {
				locationCopy = currentLocation;
				currentLocation = null;
			}

			WeatherData data = buildWeatherData(locationCopy, weatherCache.getTemperature(), weatherCache.getWindSpeed(), weatherCache.getWindDirection(), weatherCache.getCondition(), time);
			state.setQuality(SensorQuality.MODERATE);
			state.setReferenceQuality(SensorQuality.MODERATE);
			this.set(new WeatherEvent(SensorSource.WUNDERGROUND_WEATHER_ONLINE, data));
			if (isFirstFlush) {
				// Only a forced cache use moves the cache timestamp to now; a normal cache hit
				// leaves it as it was.
				weatherCache.updateTimestamp(time);
			}
		} else {

			if (!AltimeterUtils.isNetworkConnected(connectivityManager)) {
				AppLog.info("dradatro Altimeter", "WundergroundWeatherSensor:flush, network not available");
				return null;
			}
			// The location stays pending here; the task takes it when it runs, and the passed time
			// stamps both the resulting data and the cache entry.
			return new WeatherFetchTask(this, time);
		}
		return null;
	}

	/**
	 * Sunrise and sunset are computed for the location on the current day in the device's default
	 * time zone. The temperature is rounded once more, so a cached 21.6 becomes 22.0.
	 */
	final WeatherData buildWeatherData(Location location, float temperature, float windSpeed, WindDirection windDirection, int condition, long time) {
		Calendar today = Calendar.getInstance();
		SolarTimesCalculator calculator = new SolarTimesCalculator(location, today.getTimeZone());
		Calendar sunRise = calculator.sunrise(today);
		Calendar sunSet = calculator.sunset(today);
		WeatherData data = new WeatherData(time, null, windDirection, (float) Math.round(temperature), condition, sunRise, sunSet);
		data.setWindSpeed(windSpeed);
		return data;

	}
}
