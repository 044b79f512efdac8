/*
 * Lets a sensor event be re-issued with new data and a chosen processed flag, keeping the original
 * event's source, category and priority.
 */
package com.dradatro.android.altimeter.events.sensor;

import com.dradatro.android.altimeter.data.SensorData;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;

import java.util.List;

public class ProcessedSensorEvent<T extends SensorData> extends SensorEvent<T> {

	public ProcessedSensorEvent(SensorSource source, SensorType category, T data, Integer priority, boolean processed) {
		super(source, category, data, priority, processed);
	}

	public ProcessedSensorEvent(SensorEvent<T> original, T newData, boolean processed) {
		super(original, newData);
		// Must run after the super call, which copies the original's processed flag. Setting it
		// here overrides that copy with the given value.
		setProcessed(processed);
	}

	public ProcessedSensorEvent(SensorEvent<T> original, List<T> newDataList, boolean processed) {
		super(original, newDataList);
		setProcessed(processed);
	}
}
