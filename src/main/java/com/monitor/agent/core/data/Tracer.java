package com.monitor.agent.core.data;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Public tracing API, delegating to the BeaconManager
 */
public class Tracer
{
    /**
     * Starts false and is set by startup, so every API call returns -1 before it.
     */
    private static AtomicBoolean enabled = new AtomicBoolean(false);
    private static Boolean active = false;

    // Tracer API

    /**
     * Starts the agent for the app of this context and enables the API.
     */
    public static void startup(Context context) {
        BeaconManager.initialize(context.getApplicationContext());
        enabled.set(true);
    }

    public static String getApplicationName() { return BeaconManager.getApplicationName(); }

    public static String getHeaderName() { return "X-dynaTrace"; }

    /**
     * Tag value sent under the header name. Fields are separated by ';' and the current action's
     * elapsed value is the parent id. It is an empty string while UEM is off.
     */
    public static String getTagValue()
    {
        String value;

        if (BeaconManager.isUemEnabled()) {
            long parentId = BeaconManager.getCurrentActionId();

            value = "MT0;" + BeaconManager.getSessionId() + ";" + BeaconManager.getSessionStart() + ";" + getApplicationName() + ";" + parentId + ";0";
        } else
            value = "";

        return value;
    }

    /**
     * Returns -1 when not enabled, 1 when skipped because UEM is off, otherwise the BeaconManager
     * result. Type 4 is a named event.
     */
    public static int addEvent(String name)
    {
        int result;

        if (enabled.get()) {
            if (BeaconManager.isUemEnabled())
                result = BeaconManager.addEvent(name, 4, -1);
            else
                result = 1; // silent skip when not in beaconing mode
        } else
            result = -1; // not enabled

        return result;
    }


    /**
     * Type 5 with flag 1 opens an action on the calling thread's stack; leaveAction with flag 2
     * must name the action on top of that stack.
     */
    public static int enterAction(String name)
    {
        int result;

        if (enabled.get()) {
            if (BeaconManager.isUemEnabled())
                result = BeaconManager.addEvent(name, 5, 1);
            else
                result = 1; // silent skip when not in beaconing mode
        } else
            result = -1; // not enabled

        return result;
    }

    public static int leaveAction(String name)
    {
        int result;

        if (enabled.get()) {
            if (BeaconManager.isUemEnabled())
                result = BeaconManager.addEvent(name, 5, 2);
            else
                result = 1; // silent skip when not in beaconing mode
        } else
            result = -1; // not enabled



        return result;
    }
}
