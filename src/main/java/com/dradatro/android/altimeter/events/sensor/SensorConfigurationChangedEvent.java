/*
 * Describes a change to a sensor's configuration: the source, its category and whether it is
 * enabled, read through getters.
 */
package com.dradatro.android.altimeter.events.sensor;

import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;
import com.dradatro.android.common.util.event.PrioritizedEvent;

public class SensorConfigurationChangedEvent extends PrioritizedEvent {
	private SensorSource sensor;
	private SensorType category;
    private boolean enabled;
    
	public SensorSource getSensor() {
		return sensor;
	}
	
	public SensorType getCategory() {
		return category;
	}

	public boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * The constructor is protected, so only subclasses and code in this package can create the
	 * event. It passes a null priority.
	 */
	protected SensorConfigurationChangedEvent() {
		super(null);
	}
}
