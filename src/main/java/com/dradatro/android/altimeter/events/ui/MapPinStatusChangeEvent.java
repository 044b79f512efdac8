package com.dradatro.android.altimeter.events.ui;

import com.dradatro.android.common.util.event.PrioritizedEvent;

/**
 * Indicates that the state of show pins on map changed
 */
public class MapPinStatusChangeEvent extends PrioritizedEvent {

    /**
     * Protected constructor with a null priority, so other packages must subclass it.
     */
    protected MapPinStatusChangeEvent() {
        super(null);
    }

}
