package com.dradatro.android.altimeter.events.system;

import com.dradatro.android.common.util.event.PrioritizedEvent;

/**
 * Indicates that the session should be paused
 */
public class PauseSessionEvent extends PrioritizedEvent {

    /**
     * Passes priority 2, the same value the resume and stop requests use.
     */
    public PauseSessionEvent() {
        super(2);
    }

}
