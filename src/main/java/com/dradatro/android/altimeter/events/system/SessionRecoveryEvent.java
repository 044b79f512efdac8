/*
 * Payload-free event marking a session recovery; its constructor hands null to PrioritizedEvent.
 */
package com.dradatro.android.altimeter.events.system;

import com.dradatro.android.common.util.event.PrioritizedEvent;

/**
 * Indicates a session recovery
 */
public class SessionRecoveryEvent extends PrioritizedEvent {

    protected SessionRecoveryEvent() {
        super(null);
    }

}
