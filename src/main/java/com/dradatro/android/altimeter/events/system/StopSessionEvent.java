package com.dradatro.android.altimeter.events.system;

import com.dradatro.android.common.util.event.PrioritizedEvent;

/**
 * Indicates that the current session should be stopped
 */
public class StopSessionEvent extends PrioritizedEvent {

    /**
     * Passes priority 2, matching the pause and resume request events.
     */
    public StopSessionEvent() {
        super(2);
    }

}
