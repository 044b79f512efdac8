/*
 * Accept-all, never one-shot filter that EventManager.register stores when it is given a null
 * filter, so every stored listener has a filter.
 */
package com.dradatro.android.common.util.event;

import com.dradatro.android.common.util.event.filter.EventFilter;

class DefaultEventFilter implements EventFilter
{
    final EventManager eventManager;

    DefaultEventFilter(EventManager eventManager)
    {
        this.eventManager = eventManager;
    }

    public boolean accepts(PrioritizedEvent event)
    {
        return true;
    }

    public boolean isOneShot()
    {
        return false;
    }
}
