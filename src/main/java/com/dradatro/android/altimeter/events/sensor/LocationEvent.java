/*
 * Carries one location reading as a sensor event of category LOCATION with priority 3. Two events
 * count as equal when their location data are equal.
 */
package com.dradatro.android.altimeter.events.sensor;

import com.dradatro.android.altimeter.data.LocationData;
import com.dradatro.android.altimeter.data.SensorData;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;

public class LocationEvent extends SensorEvent {
	
	public LocationEvent(SensorSource source, LocationData data) {
		this(source, data, false);
	}

	public LocationEvent(SensorSource source, LocationData data, boolean processed) {
		super(source, SensorType.LOCATION, data, 3, processed);
	}
	
	public LocationData getLocationData() {
		return (LocationData) data;
	}

	@Override
	public SensorData getData() {
		return getLocationData();
	}

	@Override
	public boolean equals(Object o) {
		// Equality rests on the data alone, so events that differ in source, priority or processed
		// flag still compare equal.
		if (o != null && o instanceof LocationEvent) {
			LocationEvent e = (LocationEvent)o;
			// If this event's data is null, this call throws a NullPointerException.
			return getLocationData().equals(e.getLocationData());
		} else {
			return false;
		}
	}
}
