package com.dradatro.android.altimeter.events.ui;

import com.dradatro.android.common.util.event.PrioritizedEvent;

/**
 * Indicates that the shown split item should change
 */
public class ChangeSplitItemEvent extends PrioritizedEvent {

    /**
     * Protected constructor with a null priority, so other packages must subclass it.
     */
    protected ChangeSplitItemEvent() {
        super(null);
    }

}
