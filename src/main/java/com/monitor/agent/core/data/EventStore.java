package com.monitor.agent.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

public class EventStore {

    private Context context;
    private EventDbHelper dbHelper;
    private SQLiteDatabase database;

    public EventStore(Context context) {
        this.context = context;
    }

    /**
     * Opens the event database.
     * @return this store
     */
    protected EventStore open() {
        if (Flags.debugEnabled) {
            logDebug("GmDEvent", "D02open");
        }
        this.dbHelper = new EventDbHelper(this.context);
        this.database = this.dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the database.
     */
    protected void close() {
        if (Flags.debugEnabled) {
            logDebug("GmDEvent", "D03close");
        }
        this.dbHelper.close();
    }

    /**
     * Purges events from the Events table.
     * @param rowId An event id; all events of its session are purged.
     */
    protected void cleanupEvents(long rowId) {
        if (Flags.debugEnabled) {
            logDebug("GmDEvent", "D07cleanupEvents");
        }
        int rowsDeleted;
        String whereClause = "Sess in (" + "select " + "Sess " + "from " + "Events " + "where " + "(" + "Id " + "= " + rowId + ")"
                + " " + "group by " + "Sess " + ")";
        if (Flags.debugEnabled) {
            logDebug("GmDEvent", "D08cleanupEvents where:" + whereClause);
        }
        try {
            rowsDeleted = this.database.delete("Events", whereClause, null);
        } catch (SQLiteException e) {
            Log.e("GmDEvent", "cleanupEvents where:" + whereClause + "failed:", e);
            rowsDeleted = -1;
        }
        if (Flags.debugEnabled) {
            logDebug("GmDEvent", "D09cleanupEvents After purge Rows Deleted:" + rowsDeleted);
        }
    }

    /**
     * Adds a new event to the Events table.
     * @param sObcv The Obcv value.
     * @param sOa The OA string.
     * @param sessionId The session id.
     * @return The ID of the new record. -1 if not successfully written.
     */
    protected long insertEvent(String sObcv, String sOa, Long sessionId) {
        if (Flags.debugEnabled) {
            logDebug("GmDEvent", "D11createEvents sObcv:" + sObcv + " sOa:" + sOa);
        }
        // Timestamp in whole seconds; for example, 1500 ms becomes 1.
        Long timestamp = System.currentTimeMillis() / 1000;
        ContentValues values = new ContentValues();
        values.put("Sess", sessionId);
        values.put("Obcv", sObcv);
        values.put("Oa", sOa);
        values.put("Cts", timestamp);
        // SQLiteDatabase.insert returns -1 on failure rather than throwing.
        return this.database.insert("Events", null, values);
    }

    /**
     * Deletes an event record from the Events table.
     * @param rowId The row ID to delete.
     * @return true if successful
     */
    protected boolean deleteEvent(long rowId) {
        if (Flags.debugEnabled) {
            logDebug("GmDEvent", "D12deleteEvents rowId:" + rowId);
        }
        // False both when the row is absent and when nothing matched.
        return this.database.delete("Events", "Id=" + rowId, null) > 0;
    }

    /**
     * Inserts the thread id after the three-character prefix of the message.
     * @param tag the category
     * @param msg the text string
     */
    protected void logDebug(String tag, String msg) {
        String threadId = String.format(".%d ", Thread.currentThread()
                .getId());
        Log.d(tag, msg.substring(0, 3) + threadId + msg.substring(3));
    }

}
