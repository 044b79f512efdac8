/*
 * Holds all agent state in static fields, turning tracer calls into persisted records and server
 * replies into settings. initialize must run first; it creates the stores and the device and
 * session records that addEvent, persistSession and the getters read, and it starts the signal
 * thread. addEvent builds a TimedEvent and keeps the per-thread stacks of open actions and the
 * action timeout table in step. Complete events are persisted with a fresh device snapshot.
 * onSendResult then deletes sent rows or counts retries, and parseResponse applies the server's
 * UEM state and send interval to the settings store and the timer.
 */
package com.monitor.agent.core.data;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Static core logic that persists session, device and event data and processes the server responses.
 */
class BeaconManager {
    private static PhoneStateThread phoneStateThread = null;
    private static boolean           initialized = false;
    private static DeviceInfo         deviceInfo = null;
    private static SessionInfo       sessionInfo = null;
    private static DeviceStatus     deviceStatus = null;
    private static EventStore         eventStore;
    private static ParmStore       settingsStore;
    /**
     * Timeouts of open actions in timer ticks; 54 equals sendTimeout's start value, and
     * setDefaultTimeout replaces it when the server sends a new interval.
     */
    private static ActionTimer    actionTimeouts = new ActionTimer(54);
    /**
     * True from initialize until the first persistSession, so only the first persisted record
     * carries the SessionInfo string.
     */
    private static boolean        needsSessionHeader;
    /**
     * Maps a sent event id to the ids of other rows buffered with it; onSendResult reads and
     * changes it only while holding the buffedIds lock.
     */
    private static Map<Long,ArrayList<Long>> buffer = new HashMap<Long, ArrayList<Long>>();
    /**
     * Per-thread stacks of open actions keyed by Process.myTid; addEvent and getCurrentActionId
     * touch only the stack of the calling thread's id.
     */
    private static Map<Integer,Stack<TimedEvent>> actionStacks = new HashMap<Integer, Stack<TimedEvent>>();
    private static Vector<Long>          buffedIds; // Synchronized buffer to keep track of saved pending send status values
    /**
     * Send interval in ticks, replaced from the third response field.
     */
    private static long  sendTimeout = 54L;
    private static Long        sessionStartMillis; // milliseconds
    /**
     * Guarded, with retryCount, by the BeaconManager class lock.
     */
    private static Long                pendingId = -1L; // event ID of the unsent session portion if any
    private static long                   lastTime = -1;
    /**
     * Failures left for pendingId; set to pgifRetries when a new id first fails.
     */
    private static int              retryCount;
    /**
     * Reset value for both retryCount and sendPgifRetry.
     */
    private static int              pgifRetries = 3;
    private static long               sessionAge = 120L;
    /**
     * Incremented before use, so the first id handed out is 1.
     */
    private static AtomicLong       eventIdCounter =  new AtomicLong(0);
    /**
     * Set by onSendResult when a state update fails and retries remain.
     */
    private static AtomicBoolean   forceUemUpdate =  new AtomicBoolean(false);
    private static AtomicBoolean         uemUpdate = new AtomicBoolean(false);
    private static AtomicBoolean        uemEnabled = new AtomicBoolean(false);
    private static AtomicBoolean stateUpdateInProgress = new AtomicBoolean(false);
    /**
     * Failures left before UEM is switched off; starts equal to pgifRetries.
     */
    private static AtomicInteger    sendPgifRetry  =  new AtomicInteger(3);


    /**
     * Sets up the stores, the session records and the signal listener once, for the given app.
     */
    static synchronized void initialize(Context context) {
        // Repeat calls return here, so the first context wins and the stores and session start are
        // created once; the method lock serializes concurrent first calls.
        if (initialized) {
            return;
        }
        eventStore = new EventStore(context);
        settingsStore = new ParmStore(context);
        // One timestamp serves as DeviceInfo's start and end time and as SessionInfo's session id,
        // so getSessionId and the session record agree.
        sessionStartMillis = System.currentTimeMillis();
        deviceInfo = new DeviceInfo(context, context.getPackageName(), sessionStartMillis);
        // true so this first refresh also reads OS version, CPU line, model and maker; later
        // refresh(false) calls skip them.
        deviceInfo.refresh(true);
        sessionInfo = new SessionInfo(context, sessionStartMillis);
        deviceStatus = new DeviceStatus(context);
        buffedIds = new Vector<Long>();
        needsSessionHeader = true;
        // The context is assigned before start, so the thread sees it; as a daemon the thread does
        // not keep the JVM from exiting.
        phoneStateThread = new PhoneStateThread();
        phoneStateThread.context = context;
        phoneStateThread.setDaemon(true);
        phoneStateThread.start();
        // Set last, so an exception in the constructors above leaves initialize able to run again
        // on the next call.
        initialized = true;
    }

    /**
     * Returns the next unique event id
     */
    private static long nextEventId()
    {
        return eventIdCounter.incrementAndGet();
    }


    /**
     * Expects the marker, then '(version,state,interval)', e.g. '(1,1,540)': version 1 passes,
     * state 1 turns UEM on and makes the result true, and 540 becomes 54 ticks for the store and
     * the timer. Returns true only when the state field is 0 or 1. A non-empty version other than
     * 1, including an unparsable one left at -1, returns false before the other fields are read.
     */
    private static boolean parseResponse(String data) {
        boolean  bSuccess = false;
        long     lVersion = -1;
        long     lUemSrvrState = -1;
        long     lSendIntervl = -1;
        final String      GOOD_RESP = "dynaTrace.c4";
        // Clean up the response data & parse it accordingly
        if (!data.startsWith(GOOD_RESP)) {
            if (Flags.debugEnabled) logDebug("GmARum", "A99got invalid  response; ignoring it: " + data);
        } else {
            // Keeps only the text between the first '(' and the next ')'; a reply with no '(' or
            // with '(' at index 0 goes to the invalid branch below.
            int posInputParms = data.indexOf('(');
            if (posInputParms > 0) {
                int posCloseParms = data.indexOf(')', posInputParms+1);
                if (posCloseParms > (posInputParms+1))
                    data = data.substring(posInputParms + 1, posCloseParms);  //Strip the keyword
            }
            if (posInputParms > 0 && data.length() != 0) {

                String result[] = data.split(",");
                if (Flags.debugEnabled) logDebug("GmARum", "AA0Results parsed [].length:" + result.length + " " + Arrays.toString(result));

                // An empty first field skips the version check, so the remaining fields are still
                // applied.
                if ((result.length > 0) && (result[0].length() > 0)) {
                    try {
                        lVersion = Long.valueOf(result[0].trim());
                        if (Flags.debugEnabled) logDebug("GmARum", "AA1got Version info " + lVersion);
                    } catch (NumberFormatException e) {
                        logException("GmARum", "AA2Results NumberFormatException:", e);
                    }
                    if (lVersion != 1) {
                        if (Flags.debugEnabled)
                            logDebug("GmARum", "AA3got response with version number " + lVersion + " but we need 1");
                        return bSuccess; // wrong versions are ignored
                    }
                }
                if ((result.length > 1) && (result[1].length() > 0)) {
                    try {
                        lUemSrvrState = Long.valueOf(result[1].trim());
                        if (Flags.debugEnabled)
                            logDebug("GmARum", "AA1Results new UEM activation state value:" + lUemSrvrState);
                    } catch (NumberFormatException e) {
                        logException("GmARum", "AA2Results NumberFormatException:", e);
                    }
                     if(lUemSrvrState == 0 || lUemSrvrState == 1) {
                        boolean isUemActive = (lUemSrvrState == 1);
                        bSuccess = true;
                        updateUemState(isUemActive);
                        if (Flags.debugEnabled){
                            logDebug("GmARum", "AA3UEM turned " + (uemEnabled.get() ? "on, start" : "off, stop") + " processing events");
                        }
                    } else {
                        logError("GmARum", "AA4Results of UEM activation state value out of range:" + lUemSrvrState);
                    }
                }

                if ((result.length > 2) && (result[2].length() > 0)) {
                    try {
                        // Rounds the server value up to tens: 541 gives (541+9)/10 = 55, and 0
                        // gives 0, which is rejected below.
                        lSendIntervl = (Long.valueOf(result[2].trim())+10L-1L)/10L;
                        if (Flags.debugEnabled)
                            logDebug("GmARum", "AA5Results new send event timeout: " + lSendIntervl + " timer ticks");
                    } catch (NumberFormatException e) {
                        logException("GmARum", "AA6Results NumberFormatException: ",e);
                    }
                   // Zero, negative and unparsable values (left at -1) are rejected; an accepted
                   // value is persisted first, then applied to sendTimeout and the timer.
                   if(lSendIntervl > 0) {
                        synchronized (settingsStore) {
                            settingsStore.open();
                            settingsStore.setEventTimeout(lSendIntervl);
                            settingsStore.close();
                        }
                        sendTimeout = lSendIntervl;
                        actionTimeouts.setDefaultTimeout(sendTimeout); // Write in ticks
                        if (Flags.debugEnabled)
                            logDebug("GmARum", "AA7Send event timeout set to: " + lSendIntervl + " minutes");
                    } else {
                        logError("GmARum", "AA8Results of send event timeout out of range:" + lSendIntervl);
                    }
                }
            } else { // invalid response, continue with what ever we are running with
                if (Flags.debugEnabled)
                    logDebug("GmARum", "A99got invalid  response; ignoring it: " + data);
            }
        }
        return bSuccess;
    }

    /**
     * Handles the result of sending data to the server
     *
     * @param resultsString response text
     * @param lId id of the sent event, or -1 for a UEM state update
     * @param bHttpPutOk true if the data was sent correctly, false otherwise
     */
    protected static void onSendResult(String resultsString, long lId, boolean bHttpPutOk) {
        if (Flags.debugEnabled) logDebug("GmARum", "A98Results: " + resultsString + " lId: " + lId + " bHttpPutOk: " + bHttpPutOk);

        resultsString = resultsString.trim();

        // A failed send skips parsing, so stateUpdated is false and no setting changes.
        boolean stateUpdated = bHttpPutOk ? parseResponse(resultsString) : false; // Get the results of the post

        // For the state update, success resets the counter to 3. Failures count 3 to 2 to 1 and
        // set forceUemUpdate each time; the third straight failure reaches 0, turns UEM off and
        // resets the counter to 3. A reply that arrives but does not parse also counts as a
        // failure.
        if(lId == -1) { // handle UEM update
            stateUpdateInProgress.set(false);
            if(bHttpPutOk && stateUpdated) {
                sendPgifRetry.set(pgifRetries);
            }else if(sendPgifRetry.decrementAndGet()< 1){
                updateUemState(false);
                sendPgifRetry.set(pgifRetries);
            }else{
                forceUemUpdate.set(true);
            }
            if (Flags.debugEnabled) {
                logDebug("GmARum", "AB1UEM state update results HttpPutOk:" + bHttpPutOk + " uemStateUpdated:" + stateUpdated +
                        " UEM state:" + uemEnabled.get() + " mForceUemUpdate:" + forceUemUpdate.get() + " SendPgifRetry:" + sendPgifRetry);
            }
        }else {
            if (bHttpPutOk) {
                removeEventData(lId);
            } else {
                 logDebug("GmARum", "AB2resultsString: " + resultsString + " Id:" + lId + " failed, retry on next cycle");
                // The first failure of a new id only records it, with retryCount 3. Later failures
                // of that same id count 2, 1, 0, so the fourth straight failure calls
                // cleanupEvents for it. The Long pendingId is unboxed, so values, not references,
                // are compared.
                synchronized (BeaconManager.class) {
                    if (pendingId == lId) { // we have a matching id, just decrement the retries
                        if (--retryCount < 1) { // send failed and no more retries left
                            logError("GmARum", "AB3 Id:" + lId + " retry limit, delete session");
                            synchronized (eventStore) {
                                eventStore.open();
                                eventStore.cleanupEvents(lId); // drop session data
                                eventStore.close();
                            }
                        } else {
                             logDebug("GmARum", "AB4 Id:" + lId + " retries left:" + retryCount);
                        }
                    } else { // pending id changed and we have not reset the retry counter, reset it now
                        pendingId = lId;
                        retryCount = pgifRetries;
                    }

                }
            }
            // Rows buffered under this id are deleted only on success; on failure they are still
            // taken off buffedIds, and the id's buffer entry is dropped either way.
            Long tempId = new Long(lId); // Create buffer pointer for this id
            synchronized (buffedIds) { // Check the buffer (Lock it first)
                ArrayList<Long> bufferedRows = buffer.get(tempId);
                if (bufferedRows != null) { // Yes we have buffered rows
                    if (Flags.debugEnabled)
                        logDebug("GmARum", "AB5process buffered rows:" + bufferedRows);
                    for (int index = 0; index < bufferedRows.size(); index++) {
                        Long bufferedId = bufferedRows.get(index);
                        if (bHttpPutOk) {
                            removeEventData(bufferedId); // Delete buffered rows from DB if we have Ok response
                        } else {
                             logDebug("GmARum", "AB6resultsString: " + resultsString + " id2: " + bufferedId + " failed, retry on next cycle");
                        }
                        buffedIds.remove(bufferedId); // Take it off from buffered id's
                    }
                    buffer.remove(tempId); // Remove all rows
                } else {
                    if (Flags.debugEnabled)
                        logDebug("GmARum", "AB7no buffered rows");
                }
                // Long.valueOf selects Vector.remove(Object), removing the matching id; a plain
                // long would select remove(int index).
                buffedIds.remove(Long.valueOf(lId)); // Remove this Id
            }
        }
    }


    /**
     * Stores and applies a new UEM activation state
     */
    private static void updateUemState(boolean uemState) {
        if (Flags.debugEnabled)
            logDebug("GmARum","AB8updateUemState processing; new state =" + uemState);

        // The setting is stored before the flag changes, so isUemEnabled reports a new state only
        // after it is persisted.
        synchronized (settingsStore) { // this operation must be locked to be thread-safe
            settingsStore.open();
            settingsStore.setUemActive(uemState);
            settingsStore.close();
        }
        uemEnabled.set(uemState);
    }


    /**
     * Persists session data together with one event
     */
    private static long persistEventData(String stateData, String eventData) {
        if (Flags.debugEnabled)
            logDebug("GmARum", "AB9persistEventData");

        long id = 0;
        synchronized (eventStore) { // this operation must be locked to be thread-safe
            eventStore.open();

            // Each stored row carries DeviceInfo's start time, the same value that getSessionStart
            // returns.
            id = eventStore.insertEvent(stateData, eventData, deviceInfo.getStartTime());
            eventStore.close();
        }
        return id;
    }


    /**
     * Removes persisted event data by id
     */
    private static boolean removeEventData(long lId)
    {
        if (Flags.debugEnabled)
            logDebug("GmARum", "AC0removeEventData: " + lId);

        boolean ret = false;
        synchronized (eventStore) { // this operation must be locked to be thread-safe
            eventStore.open();
            ret = eventStore.deleteEvent(lId);
            eventStore.close();
        }
        // A false result is only logged; the calls in onSendResult ignore the return value.
        if (!ret) {
            logError("GmARum", "AC1removeEventData failed Id:" + lId);
        }
        return ret;
    }


    /**
     * Age of the current session is computed by subtracting start time from current time
     */
    private static Long getSessionAge() {
        // Milliseconds since initialize; it requires initialize to have run, since unboxing the
        // null start time would throw.
        return System.currentTimeMillis() - sessionStartMillis;
    }


    /**
     * Refreshes device and user state and persists them together with the event data
     */
    private static void persistSession(String data) {
        // refresh(false) does nothing if the last refresh was under 5 seconds ago, so bursts of
        // events reuse one device snapshot; capture runs every time with the current connection
        // type.
        deviceInfo.refresh(false);
        deviceStatus.capture(sessionStartMillis, deviceInfo.getConnectionType());

        // Each record puts the DeviceInfo and DeviceStatus strings before the event data, and only
        // the first one after initialize also carries SessionInfo.
        if (needsSessionHeader) {
            persistEventData(deviceInfo.toString() + sessionInfo.toString() + deviceStatus.toString(), data);
            needsSessionHeader = false;
        } else {
            persistEventData(deviceInfo.toString() + deviceStatus.toString(), data);
        }
    }

    /**
     * Inserts the thread id after the three-character code, e.g. 'AB9persistEventData' on thread 7
     * logs 'AB9.07 persistEventData'; msg must be at least 3 characters long.
     */
    public static void logDebug(String tag, String msg) {
        String prependMarker = String.format(".%02d ", Thread.currentThread().getId());
        Log.d(tag, msg.substring(0, 3) + prependMarker + msg.substring(3));
    }

    public static void logException(String tag, String msg, Exception e) {
        String prependMarker = String.format(".%02d ", Thread.currentThread().getId());
        Log.e(tag, msg.substring(0, 3) + prependMarker + msg.substring(3), e);
    }

    /**
     * Same thread marker as logDebug, logged at error level.
     */
    private static void logError(String tag, String msg) {
        String prependMarker = String.format(".%02d ", Thread.currentThread().getId());
        Log.e(tag, msg.substring(0, 3) + prependMarker + msg.substring(3));
    }


    /**
     * Records a named event, an action enter/leave or a custom value event
     */
    public static int addEvent(String name, int type, int flagOrCustomValue){

        if (Flags.debugEnabled)
            logDebug("GmARum","AF0addInterval name="+ name +" type="+ type + " flagOrCustomValue="+flagOrCustomValue);


        // Stays 0 for every outcome, an invalid type included, except a leave that matches no open
        // action, which returns -5 below.
        int iRetCode = 0;
        TimedEvent event = null;
        final int TYPE_ENTER_ACTION = 5;

        // A null or empty name becomes 'null', and names over 100 characters are cut to 100, so
        // every stored and matched name is non-empty and bounded.
        if (null == name || 0 == name.length()) { name = "null"; }
        if (name.length() > 100) { name = name.substring(0,100); }

        // Named (4) and custom value (6) events link to this thread's innermost open action;
        // initializeTimeout sets the timer only when no action is open and no timeout runs.
        if (4 == type) { // named event
            event = TimedEvent.create(name,getSessionAge(), getCurrentActionId());
            actionTimeouts.initializeTimeout();
        } else if (TYPE_ENTER_ACTION == type) { //enter action
            if (1 == flagOrCustomValue) { // enter command
                // An enter gets a fresh id and the current action id read before the push, then
                // goes on top of this thread's stack, which is created on the thread's first
                // enter.
                event = TimedEvent.createWithElapsed(name,getSessionAge(), nextEventId(),getCurrentActionId());
                Stack<TimedEvent> trace=null;
                synchronized(actionStacks) {
                    int iTid = android.os.Process.myTid();
                    trace = actionStacks.get(iTid);

                    if (null == trace)  { // first enter
                        trace = new Stack<TimedEvent>();
                        actionStacks.put(iTid,trace);
                    }
                }
                trace.push(event); // event placed in the trace stack
                actionTimeouts.addAction(name);
            } else { // leave command
                Stack<TimedEvent> trace= null;
                synchronized(actionStacks) {
                    int iTid = android.os.Process.myTid();
                    trace = actionStacks.get(iTid);

                    // Leaves must nest: only the name on top of this thread's stack can be left.
                    // For example, enter A, enter B, leave A returns -5 and keeps both open.
                    if (null != trace && !trace.isEmpty() && trace.peek().getName().equals(name)) {
                        event = trace.pop();
                    } else {
                        if (null == trace || trace.isEmpty()) {
                            logError("GmARum", "AF2leaveAction called for \"" + name + "\" but there was no enterAction call for it");

                        } else {
                            logError("GmARum", "AF3leaveAction called for \"" + name + "\" but \"" + trace.peek().getName() + "\" expected");
                        }
                        return -5;
                    }
                }
                // The end time is set after the lock is released; the popped event is off the
                // shared stack by then.
                event.setEndTime(getSessionAge()); // stop the event's timer
            }
        } else if (6 == type) { // custom value event
            event = TimedEvent.createWithEnd(name,getSessionAge(), flagOrCustomValue, getCurrentActionId());
            actionTimeouts.initializeTimeout();
        } else {
            logDebug("GmARum","AF4 addEvent invalid type:" + type);
        }
        // Events that are not complete are not persisted here.
        if (null != event && event.isComplete())
        {
            final int TYPE_LEAVE_ACTION = 2;
            persistSession(event.toString());

            // Any flag other than 1 takes the leave path above, but the timer entry is removed
            // only for flag 2, the value leaveAction passes.
            if(TYPE_ENTER_ACTION == type && TYPE_LEAVE_ACTION == flagOrCustomValue)
                actionTimeouts.removeAction(name);
        }
        return iRetCode;
    }

    public static boolean isUemEnabled() {
        return uemEnabled.get();
    }

    public static String getApplicationName() {
        return deviceInfo.getFallbackName();
    }

    /** Null safe branching method for Tracer API */
    public static long getCurrentActionId() {
        // Returns the elapsed value of this thread's innermost open action, or 0 when none is
        // open.
        synchronized (actionStacks) {
            Stack<TimedEvent> trace = actionStacks.get(android.os.Process.myTid());

            return (null != trace && !trace.isEmpty()) ? trace.peek().getElapsed() : 0;
        }
    }

    public static long getSessionStart() {
        return deviceInfo.getStartTime();
    }


    /**
     * After initialize this is DeviceInfo's end time, which equals the session start; only without
     * DeviceInfo does it fall back to a stored id that is created on first use.
     */
    public static long getSessionId() {
        long id = 0;

        if (deviceInfo != null) {
            id = deviceInfo.getEndTime();
        } else {
            synchronized (settingsStore) {
                settingsStore.open();

                id = settingsStore.getVisitorId();
                // Three random values are shifted by 0, 8 and 16 bits and summed, so their bits
                // overlap; for example, 1, 1 and 1 give 1 + 256 + 65536 = 65793.
                if (0 == id) { // 0 means the internal state was not set, then set it
                    for (int i = 0; i < 3; ++i) {
                        long rand = (long) (Math.random() * 0x10000); // random 16-bit value, added at byte offset i
                        id += rand << (i * 8);
                    }
                    settingsStore.setVisitorId(id);
                }
                settingsStore.close();
            }
        }
        return id;
    }

    public static void setNetworkSignal(int strength, String reason){

        // Before initialize the value is dropped; DeviceInfo keeps it only when not on WiFi.
        if (deviceInfo != null)
            deviceInfo.setSignalStrength(strength, reason);

    }


}
