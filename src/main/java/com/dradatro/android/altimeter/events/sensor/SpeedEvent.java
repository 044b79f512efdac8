package com.dradatro.android.altimeter.events.sensor;

import com.dradatro.android.altimeter.data.SensorData;
import com.dradatro.android.altimeter.data.SpeedData;

import java.util.List;

public class SpeedEvent extends SensorEvent {
	
	protected SpeedEvent() {
		// Both casts select the copy constructor that takes a list; it dereferences the null
		// original, so creating this event throws.
		super((SensorEvent) null, (List) null);
	}

	public SpeedData getSpeedData() {
		return (SpeedData) data;
	}

	@Override
	public SensorData getData() {
		return getSpeedData();
	}
}
