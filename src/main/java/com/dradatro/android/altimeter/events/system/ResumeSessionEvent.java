package com.dradatro.android.altimeter.events.system;

import com.dradatro.android.common.util.event.PrioritizedEvent;

/**
 * Indicates that the session should be resumed
 */
public class ResumeSessionEvent extends PrioritizedEvent {

    /**
     * Passes priority 2, matching the pause and stop request events.
     */
    public ResumeSessionEvent() {
        super(2);
    }

}
