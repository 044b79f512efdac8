package com.dradatro.android.altimeter.events.sensor;

import com.dradatro.android.altimeter.data.SensorData;
import com.dradatro.android.altimeter.data.SpeedData;

public class SpeedEvent extends SensorEvent {
	
	protected SpeedEvent() {
		// The cast selects the constructor that takes the data; the event starts without source,
		// category, priority or data.
		super(null, null, (SpeedData) null, null, false);
	}

	public SpeedData getSpeedData() {
		return (SpeedData) data;
	}

	@Override
	public SensorData getData() {
		return getSpeedData();
	}
}
