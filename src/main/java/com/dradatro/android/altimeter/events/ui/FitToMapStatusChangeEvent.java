package com.dradatro.android.altimeter.events.ui;

import com.dradatro.android.common.util.event.PrioritizedEvent;

/**
 * Indicates that the state of fit to map changed
 */
public class FitToMapStatusChangeEvent extends PrioritizedEvent {

    /**
     * Protected constructor with a null priority, so other packages must subclass it.
     */
    protected FitToMapStatusChangeEvent() {
        super(null);
    }

}
