/*
 * Wraps one compass reading in a sensor event of category COMPASS with priority 0.
 */
package com.dradatro.android.altimeter.events.sensor;

import com.dradatro.android.altimeter.data.CompassData;
import com.dradatro.android.altimeter.data.SensorData;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;

public class CompassEvent extends SensorEvent {

	public CompassEvent(SensorSource source, CompassData data) {
		// Fixes processed to false, and no list constructor exists, so a compass event always
		// holds a single value.
		super(source, SensorType.COMPASS, data, 0, false);
	}

	public CompassData getCompassData() {
		return (CompassData) data;
	}

	@Override
	public SensorData getData() {
		return getCompassData();
	}
}
