/*
 * Carries one weather reading as a sensor event of category WEATHER with priority 3, either
 * unprocessed or with a processed flag the caller gives.
 */
package com.dradatro.android.altimeter.events.sensor;

import com.dradatro.android.altimeter.data.SensorData;
import com.dradatro.android.altimeter.data.WeatherData;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;

public class WeatherEvent extends SensorEvent {

	public WeatherEvent(SensorSource source,
			WeatherData data) {
		// Delegates with processed set to false.
		this(source, data, false);
	}
	
	public WeatherEvent(SensorSource source, WeatherData data, boolean processed) {
		super(source, SensorType.WEATHER, data, 3, processed);
	}

	public WeatherData getWeatherData() {
		return (WeatherData) data;
	}

	@Override
	public SensorData getData() {
		return getWeatherData();
	}
}
