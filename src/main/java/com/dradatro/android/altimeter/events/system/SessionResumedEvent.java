package com.dradatro.android.altimeter.events.system;

import com.dradatro.android.common.util.event.PrioritizedEvent;

/**
 * Indicates that the session has been resumed
 */
public class SessionResumedEvent extends PrioritizedEvent {

    /**
     * Passes priority 1, matching the paused notification and the exit event.
     */
    public SessionResumedEvent() {
        super(1);
    }

}
