package com.monitor.agent.core.data;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the timeouts of open action events as a delta list:
 * each entry stores its timeout relative to the entry before it.
 */
public class ActionTimer
{
    /**
     * Timeouts here share one unit with the delta values in entries; the no-argument constructor
     * uses 9 of them.
     */
    private long                    defaultTimeout;
    /**
     * Delta list: each entry's timeout is relative to the one before it, so an entry's absolute
     * timeout is the running sum up to it. Example: absolute 5, 8, 12 are stored as 5, 3, 4.
     */
    private List<ActionEntry>       entries = new ArrayList<ActionEntry>();
    /**
     * Time left on the timeout started by initializeTimeout; zero means none is running. New
     * actions measure their timeout from it.
     */
    private long                    currentTimeout;

    public ActionTimer()
    {
        defaultTimeout = 9;
        currentTimeout = 0;
    }

    public ActionTimer(int timeout)
    {
        defaultTimeout = timeout;
        currentTimeout = 0;
    }


    /**
     * Inserts the action so the list stays sorted by absolute timeout, with defaultTimeout minus
     * currentTimeout as its absolute value. Duplicate names are allowed and each gets its own
     * entry.
     */
    public void addAction(String name)
    {
        if (Flags.debugEnabled)
            writeLog("GmCO", "C01add action event: " + name + " current timeout = " + currentTimeout);

        synchronized (entries) {
            // scan entries to find the first one that has a longer timeout that current
            long elementTimeout = defaultTimeout - currentTimeout;
            int entry = 0;
            // Walks past entries that expire sooner, turning the absolute value into a delta.
            // Example: timeout 10 with deltas 4, 3 gives 3, inserted at index 2.
            while (entry < entries.size() && entries.get(entry).timeout < elementTimeout) {
                elementTimeout -= entries.get(entry).timeout;
                entry++;
            }

            // decrement the entry timeout and insert it before the current entry we found
            if (entry < entries.size()) {
                // The following entry keeps its absolute time by giving up the new entry's delta.
                // Without this every later entry would fire late.
                entries.get(entry).timeout -= elementTimeout;
                entries.add(entry, new ActionEntry(this, name, elementTimeout));
                if (Flags.debugEnabled)
                    writeLog("GmCO","C02add action event: " + name + " added, table size = " + entries.size() + " element timeout = " + elementTimeout);
            } else {
                entries.add(new ActionEntry(this, name, elementTimeout));
                if (Flags.debugEnabled)
                    writeLog("GmCO","C03add action event: " + name + " added, table size = " + entries.size() + " element timeout = " + elementTimeout);
            }
        }
    }

    
    /**
     * Starts a countdown only when no action is waiting and none is already running. A running
     * countdown is never restarted.
     */
    public void initializeTimeout()
    {
        if (Flags.debugEnabled)
            writeLog("GmCO","C10add custom/named event current timeout = " +  currentTimeout);

        synchronized (entries) {
            // if nothing is currently waiting to time out, initialize the timeout
            if (entries.size() > 0) {
                if (Flags.debugEnabled)
                    writeLog("GmCO","C11table isn't empty");
            } else if (currentTimeout == 0) {
                if (Flags.debugEnabled)
                    writeLog("GmCO","C12initialize current timeout");

                currentTimeout = defaultTimeout;
            }
        }
    }

    
    /**
     * Removes only the first entry with this name. An unknown name leaves the table unchanged.
     */
    public void removeAction(String name)
    {
        if (Flags.debugEnabled)
            writeLog("GmCO","C20remove action event: " + name + " current timeout = " +  currentTimeout);

        synchronized (entries) {
            for (int entry = 0; entry < entries.size(); ++entry) {
                if (entries.get(entry).name.equals(name)) {
                    // The removed delta moves to the next entry so later absolute times stay the
                    // same.
                    if (entry + 1 < entries.size()) {
                        // copy the removed timeout to the following event
                        entries.get(entry + 1).timeout += entries.get(entry).timeout;
                    } else if (currentTimeout == 0) {
                        // inherit the removed timeout if table is empty after the remove
                        currentTimeout = entries.get(entry).timeout;
                    }

                    entries.remove(entry);

                    if (Flags.debugEnabled)
                        writeLog("GmCO","C21remove action event: " + name + " removed; table size = " + entries.size() + " current timeout = " +  currentTimeout);

                    return;
                }
            }
        }

        if (Flags.debugEnabled)
            writeLog("GmCO","C22remove action event: " + name + " failed, not found");
    }

    
    /**
     * Lowering the default cuts a running countdown down to the new value. The cut time is added
     * to the first entry's delta so its absolute time stays the same.
     */
    public void setDefaultTimeout(long timeout)
    {
        synchronized (entries) {
            if (timeout != defaultTimeout) {
                defaultTimeout = timeout;

                if (currentTimeout > timeout) {// have to shorten first entry
                    if (entries.size() > 0) // copy extra time to next entry
                        entries.get(0).timeout += currentTimeout - timeout;

                    currentTimeout = timeout;
                }
            }
        }
    }

    
    /**
     * Output reads currentTimeout, then each stored delta, all ending in ';'. It reads under the
     * lock.
     */
    @Override
    public String toString()
    {
        synchronized (entries) {
            String result = currentTimeout + ";";
            for(int entry = 0; entry < entries.size(); ++entry)
                result += entries.get(entry).timeout + ";";

            return result;
        }
    }

    
    /**
     * Assumes msg has at least 3 characters; it puts the thread id after the 3-character code.
     */
    private static void writeLog(String tag, String msg)
    {
        String marker = String.format(".%02d ", Thread.currentThread().getId());
        Log.d(tag, msg.substring(0,3) + marker + msg.substring(3));
    }
}
