/*
 * Top-level Gson target for a weather query; only current_observation is read, and it stays null
 * when absent.
 */
package com.dradatro.android.altimeter.sensor.weather.response;

import com.google.gson.annotations.SerializedName;

public class WeatherResponse {

	@SerializedName("current_observation")
	private CurrentObservation currentObservation;
	
	public CurrentObservation getCurrentObservation() {
		return currentObservation;
	}

}
