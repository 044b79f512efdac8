package com.dradatro.android.altimeter.events.ui;

import com.dradatro.android.common.util.event.PrioritizedEvent;

/**
 * Indicates a click on the satellite map option
 */
public class MapSatelliteClickEvent extends PrioritizedEvent {

    /**
     * Protected constructor with a null priority, so other packages must subclass it.
     */
    protected MapSatelliteClickEvent() {
        super(null);
    }

}
