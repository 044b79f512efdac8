package com.dradatro.android.altimeter.events.system;

import com.dradatro.android.common.util.event.PrioritizedEvent;

/**
 * Indicates that the current session should be saved
 */
public class SaveSessionEvent extends PrioritizedEvent {

    /**
     * Protected, so only subclasses or same-package code can create it; the priority is null.
     */
    protected SaveSessionEvent() {
        super(null);
    }

}
