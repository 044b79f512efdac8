/*
 * Carries altitude readings as a sensor event of category ALTITUDE with priority 3. It holds
 * either one reading or a list of readings, and the choice of constructor decides which.
 */
package com.dradatro.android.altimeter.events.sensor;

import com.dradatro.android.altimeter.data.AltitudeData;
import com.dradatro.android.altimeter.data.SensorData;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;

import java.util.List;

public class AltitudeEvent extends SensorEvent {

	public AltitudeEvent(SensorSource source, AltitudeData data) {
		this(source, data, false);
	}
	
	/**
	 * Builds the event in list mode with processed set to false, so only getDataList returns the
	 * readings.
	 */
	public AltitudeEvent(SensorSource source, List<AltitudeData> list) {
		this(source, list, false);
	}

	public AltitudeEvent(SensorSource source, AltitudeData data, boolean processed) {
		super(source, SensorType.ALTITUDE, data, 3, processed);
	}
	
	public AltitudeEvent(SensorSource source, List<AltitudeData> list, boolean processed) {
		super(source, SensorType.ALTITUDE, list, 3, processed);
	}
	
	public AltitudeData getAltitudeData() {
		// Casts the single-value field. For an event built from a list, this field is never set,
		// so the method returns null.
		return (AltitudeData) data;
	}

	@Override
	public SensorData getData() {
		return getAltitudeData();
	}
}
