package com.monitor.agent.core.data;

/**
 * one entry in the Action Timeout timer's table of active interval events
 */
class ActionEntry
{
    public String name;
    public long timeout;
    /**
     * The timer whose delta list holds this entry.
     */
    final ActionTimer owner;

    public ActionEntry(ActionTimer owner, String name, long timeout)
    {
        this.owner = owner;
        this.name = name;
        this.timeout = timeout;
    }
}
