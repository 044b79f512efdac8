/*
 * Announces that a sensor source is available for a given category. The event has priority 3, and
 * both values stay fixed after construction.
 */
package com.dradatro.android.altimeter.events.sensor;

import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;
import com.dradatro.android.common.util.event.PrioritizedEvent;

public class SensorAvailableEvent extends PrioritizedEvent {
	private SensorSource sensor;
	private SensorType category;
	
	public SensorAvailableEvent(SensorSource sensor, SensorType category) {
		// Uses the same priority of 3 as the sensor data events.
		super(3);
		this.sensor = sensor;
		this.category = category;
	}

	public SensorSource getSensor() {
		return sensor;
	}
	
	public SensorType getCategory() {
		return category;
	}
}
