/*
 * Holds what Gson reads from the current observation object under the JSON keys temp_c, icon,
 * wind_kph and wind_degree; absent keys leave Java defaults.
 */
package com.dradatro.android.altimeter.sensor.weather.response;

import com.google.gson.annotations.SerializedName;

public class CurrentObservation {
	@SerializedName("temp_c")
	private float temperatureC;
	
	@SerializedName("icon")
	private String icon;
	
	@SerializedName("wind_kph")
	private float windKph;
	
	@SerializedName("wind_degree")
	private int windDegree;
	
	public float getTemperatureC() {
		return temperatureC;
	}
	
	public String getIcon() {
		return icon;
	}
	
	public float getWindKph() {
		return windKph;
	}
	
	public int getWindDegree() {
		return windDegree;
	}	
	
	
 
}
