package com.dradatro.android.altimeter.events.system;

import com.dradatro.android.common.util.event.PrioritizedEvent;

/**
 * Indicates that the current session has been stopped
 */
public class SessionStoppedEvent extends PrioritizedEvent {

    /**
     * Protected constructor with a null priority, so other packages must subclass it.
     */
    protected SessionStoppedEvent() {
        super(null);
    }

}
