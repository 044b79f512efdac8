/*
 * Runs one online weather query for the Wunderground sensor, which creates it with the request
 * time. It takes and clears the sensor's pending location under the sensor's lock, so each
 * location is queried at most once. It then converts the response into weather data, publishes it
 * as a weather event with moderate quality and stores it in the weather cache. A missing location
 * or a null response changes nothing, while any thrown error marks both qualities invalid.
 */
package com.dradatro.android.altimeter.sensor.weather;

import android.location.Location;

import com.dradatro.android.altimeter.data.WeatherData;
import com.dradatro.android.altimeter.events.sensor.WeatherEvent;
import com.dradatro.android.altimeter.sensor.SensorQuality;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.weather.response.WeatherResponse;
import com.dradatro.android.common.util.WindDirection;
import com.dradatro.android.common.util.logging.AppLog;

class WeatherFetchTask implements Runnable {

	final WundergroundWeatherSensor owner;
	private final long requestTime;

	WeatherFetchTask(WundergroundWeatherSensor owner, long requestTime) {
		this.owner = owner;
		this.requestTime = requestTime;
	}

	@Override
	public void run() {
		try {
			Location locationCopy;
			// Locking on the sensor matches the lock used when locations arrive and when the
			// cached path consumes them.
			synchronized (owner) {
				locationCopy = owner.currentLocation;
				owner.currentLocation = null;
			}
			if (locationCopy != null) {
				WeatherResponse response = owner.fetchWeather(locationCopy.getLatitude() + "," + locationCopy.getLongitude());
				if (response != null) {
					owner.trackWeatherReceived();
					int condition = owner.mapConditionToCode(response.getCurrentObservation().getIcon());
					float temp = Math.round(response.getCurrentObservation().getTemperatureC());
					int windSpeed = Math.round(response.getCurrentObservation().getWindKph());
					// Map the wind degree to one of eight compass directions
					WindDirection windDirection = WindDirection.North;
					int windDegree = response.getCurrentObservation().getWindDegree();
					// The bounds are exclusive, so 90 degrees falls in 69 to 112 and gives East,
					// while 10 or 345 match no range and keep North.
					if (20 < windDegree && windDegree < 69)
						windDirection = WindDirection.NorthEast;
					else if (68 < windDegree && windDegree < 113)
						windDirection = WindDirection.East;
					else if (112 < windDegree && windDegree < 159)
						windDirection = WindDirection.SouthEast;
					else if (158 < windDegree && windDegree < 203)
						windDirection = WindDirection.South;
					else if (202 < windDegree && windDegree < 249)
						windDirection = WindDirection.SouthWest;
					else if (248 < windDegree && windDegree < 293)
						windDirection = WindDirection.West;
					else if (292 < windDegree && windDegree < 339)
						windDirection = WindDirection.NorthWest;

					WeatherData data = owner.buildWeatherData(locationCopy, temp, windSpeed, windDirection, condition, requestTime);
					owner.state.setQuality(SensorQuality.MODERATE);
					owner.state.setReferenceQuality(SensorQuality.MODERATE);
					owner.set(new WeatherEvent(SensorSource.WUNDERGROUND_WEATHER_ONLINE, data));
					owner.weatherCache.updateCache(locationCopy.getLatitude(), locationCopy.getLongitude(), condition, temp, windSpeed, windDirection, requestTime);

					// The static count lets the sensor's cleanup call take the cached path on a
					// first start once any fetch in this process has succeeded.
					WundergroundWeatherSensor.successCount = WundergroundWeatherSensor.successCount + 1;
				}
			}
		} catch (Throwable e) {
			AppLog.error("dradatro Altimeter", "undefined error for weather sensor", e);
			// This also covers a response without a current observation, which fails on the first
			// getter call.
			owner.state.setQuality(SensorQuality.INVALID);
			owner.state.setReferenceQuality(SensorQuality.INVALID);
		}
	}
}
