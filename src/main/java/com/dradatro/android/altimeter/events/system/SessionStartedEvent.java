package com.dradatro.android.altimeter.events.system;

import com.dradatro.android.common.util.event.PrioritizedEvent;

/**
 * Indicates that a new session has been started
 */
public class SessionStartedEvent extends PrioritizedEvent {
    /**
     * Package-private, with no setter, so only same-package code can assign it. It stays 0 until
     * then.
     */
    int sessionId;

    public int getSessionId() {
        return sessionId;
    }

    /**
     * Protected constructor with a null priority.
     */
    protected SessionStartedEvent() {
        super(null);
    }
}
