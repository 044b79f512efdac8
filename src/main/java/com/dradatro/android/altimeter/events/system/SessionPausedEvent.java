package com.dradatro.android.altimeter.events.system;

import com.dradatro.android.common.util.event.PrioritizedEvent;

/**
 * Indicates that the session has been paused
 */
public class SessionPausedEvent extends PrioritizedEvent {

    /**
     * Passes priority 1, the same value the exit and resumed events use.
     */
    public SessionPausedEvent() {
        super(1);
    }

}
