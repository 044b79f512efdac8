/*
 * Passes weather readings straight through. Each incoming weather event is wrapped, unchanged, in
 * a processed event, fired asynchronously on the shared event manager, and its data timestamp is
 * returned to the base controller. Starting and stopping do nothing here, and the only listed
 * source is the Wunderground online service, which the constructor also selects.
 */
package com.dradatro.android.altimeter.sensor.weather;

import com.dradatro.android.altimeter.data.WeatherData;
import com.dradatro.android.altimeter.events.sensor.ProcessedSensorEvent;
import com.dradatro.android.altimeter.events.sensor.SensorEvent;
import com.dradatro.android.altimeter.events.sensor.WeatherEvent;
import com.dradatro.android.altimeter.sensor.SensorController;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;
import com.dradatro.android.common.util.event.EventManager;

import java.util.ArrayList;
import java.util.List;

public class WeatherController extends SensorController {

	public WeatherController() {
		super(SensorType.WEATHER, ProcessedSensorEvent.class);
		source = SensorSource.WUNDERGROUND_WEATHER_ONLINE;
	}

	@Override
	protected long processEvent(SensorEvent event, SensorSource source, SensorType sensorType) {
		// The cast assumes only weather events reach this controller; any other event type throws
		// a ClassCastException.
		return processWeatherEvent((WeatherEvent) event, source, sensorType);
	}

	protected long processWeatherEvent(WeatherEvent event, SensorSource source, SensorType sensorType) {
		ProcessedSensorEvent result = new ProcessedSensorEvent<WeatherData>(event, event.getWeatherData(), true);
		EventManager.getInstance().fireAsync(result);
		return event.getWeatherData().getTimestamp();
	}

	@Override
	public void startSensor() {
	}

	@Override
	public void stopSensor() {
	}

	@Override
	public List<SensorSource> getAvailableSources() {
		List<SensorSource> sources = new ArrayList<SensorSource>();
		sources.add(SensorSource.WUNDERGROUND_WEATHER_ONLINE);
		return sources;
	}

}
