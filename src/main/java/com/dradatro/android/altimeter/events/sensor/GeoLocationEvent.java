/*
 * Carries one geolocation reading as a sensor event of category GEOLOCATION with priority 3,
 * either unprocessed or with a processed flag the caller gives.
 */
package com.dradatro.android.altimeter.events.sensor;

import com.dradatro.android.altimeter.data.GeoLocationData;
import com.dradatro.android.altimeter.data.SensorData;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;

public class GeoLocationEvent extends SensorEvent {

	public GeoLocationEvent(SensorSource source, GeoLocationData data) {
		// Delegates with processed set to false, which marks the reading as raw.
		this(source, data, false);
	}

	public GeoLocationEvent(SensorSource source, GeoLocationData data, boolean processed) {
		super(source, SensorType.GEOLOCATION, data, 3, processed);
	}
	
	public GeoLocationData getGeoLocationData() {
		return (GeoLocationData) data;
	}

	@Override
	public SensorData getData() {
		return getGeoLocationData();
	}
}
