/*
 * Creates a payload-free event with a null priority, and only subclasses or code in this package
 * can create it.
 */
package com.dradatro.android.altimeter.events.sensor;

import com.dradatro.android.common.util.event.PrioritizedEvent;

public class SessionDistanceEvent extends PrioritizedEvent {

    protected SessionDistanceEvent() {
		super(null);
	}
}
