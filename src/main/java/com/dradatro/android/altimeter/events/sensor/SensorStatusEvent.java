/*
 * Reports a change in a sensor category's quality. It carries the new and previous quality levels
 * together with a numeric quality value, at priority 3.
 */
package com.dradatro.android.altimeter.events.sensor;

import com.dradatro.android.altimeter.sensor.SensorQuality;
import com.dradatro.android.altimeter.sensor.SensorType;
import com.dradatro.android.common.util.event.PrioritizedEvent;

public class SensorStatusEvent extends PrioritizedEvent {
    private final SensorType category;
    private SensorQuality quality;
    private SensorQuality previousQuality;
    /**
     * Final, like the category, so a given event always reports the numeric value it was built
     * with.
     */
    private final float qualityNumeric;

    public SensorStatusEvent(SensorType category, SensorQuality quality, float qualityNumeric,
			SensorQuality previousQuality) {
		super(3);
		this.category = category;
		this.quality = quality;
		this.qualityNumeric = qualityNumeric;
		this.previousQuality = previousQuality;
	}

    @Override
	public String toString() {
		// Calls toString on the category and on both qualities, so this throws a
		// NullPointerException if any of them is null.
		return "SensorStatusEvent [sensorCategory="
				+ category.toString() + ", quality=" + quality.toString() + ", previousQuality="
				+ previousQuality.toString() + ", qualityNumeric=" + qualityNumeric
				+ "]";
	}
}
