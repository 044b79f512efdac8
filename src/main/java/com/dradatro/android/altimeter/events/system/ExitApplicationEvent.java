package com.dradatro.android.altimeter.events.system;

import com.dradatro.android.common.util.event.PrioritizedEvent;

/**
 * Indicates that the app should close itself
 */
public class ExitApplicationEvent extends PrioritizedEvent {
    public ExitApplicationEvent() {
        // Passes priority 1 to PrioritizedEvent, the same value the Session*ed events use.
        super(1);
    }
}
