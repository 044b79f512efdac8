package com.dradatro.android.altimeter.events.ui;

import com.dradatro.android.common.util.event.PrioritizedEvent;

/**
 * Indicates that the lock-status of the map has changed
 */
public class MapLockStatusChangeEvent extends PrioritizedEvent {

    /**
     * Protected constructor with a null priority, so other packages must subclass it.
     */
    protected MapLockStatusChangeEvent() {
        super(null);
    }

}
