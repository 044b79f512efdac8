/*
 * Base for view-switch events; it can hold a View through setView, and its constructor hands null
 * to PrioritizedEvent.
 */
package com.dradatro.android.altimeter.events.ui;

import android.view.View;

import com.dradatro.android.common.util.event.PrioritizedEvent;

public abstract class AbstractViewSwitchEvent extends PrioritizedEvent {
    private View view;

    public void setView(View view) {
        this.view = view;
    }

    protected AbstractViewSwitchEvent() {
        super(null);
    }
}
