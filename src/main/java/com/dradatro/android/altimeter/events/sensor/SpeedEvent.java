package com.dradatro.android.altimeter.events.sensor;

import com.dradatro.android.altimeter.data.SensorData;
import com.dradatro.android.altimeter.data.SpeedData;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;

public class SpeedEvent extends SensorEvent {
	
	protected SpeedEvent() {
		// The casts select the constructor that takes the data, so nothing is dereferenced; the
		// event starts without source, category, priority or data.
		super((SensorSource) null, (SensorType) null, (SpeedData) null, null, false);
	}

	public SpeedData getSpeedData() {
		return (SpeedData) data;
	}

	@Override
	public SensorData getData() {
		return getSpeedData();
	}
}
