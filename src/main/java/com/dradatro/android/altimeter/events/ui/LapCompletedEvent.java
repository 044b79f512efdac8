/*
 * Event marking a completed lap, created with the value 3 for PrioritizedEvent.
 */
package com.dradatro.android.altimeter.events.ui;

import com.dradatro.android.common.util.event.PrioritizedEvent;

public class LapCompletedEvent extends PrioritizedEvent {

    public LapCompletedEvent() {
        super(3);
    }

}
