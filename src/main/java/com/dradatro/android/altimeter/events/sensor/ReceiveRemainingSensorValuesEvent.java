/*
 * Creates a payload-free event with priority 3.
 */
package com.dradatro.android.altimeter.events.sensor;

import com.dradatro.android.common.util.event.PrioritizedEvent;

public class ReceiveRemainingSensorValuesEvent extends PrioritizedEvent {
	
	public ReceiveRemainingSensorValuesEvent() {
		super(3);
	}
}
