/*
 * Creates and versions the SQLite database that holds the Events table. SQLiteOpenHelper calls
 * onCreate on a fresh database and onUpgrade when the stored version differs from
 * DATABASE_VERSION. The column names here match the literal names that EventStore uses in its
 * inserts and deletes.
 */
package com.monitor.agent.core.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class EventDbHelper extends SQLiteOpenHelper {

    /**
     * The database name.
     */
    public static final String DATABASE_NAME = "GmDb";
    /**
     * The table.Field name.
     */
    public static final String TABLENAME = "Events";
    public static final String ID = "Id";
    public static final String SESS = "Sess";
    public static final String OBCV = "Obcv";
    public static final String OA = "Oa";
    public static final String CTS = "Cts";  // Client timestamp.
    /**
     * Id autoincrements, so a deleted row's id is never reused. Sess groups rows for per-session
     * purges, and Cts holds seconds.
     */
    public static final String DATABASE_CREATE = "create table " +
            TABLENAME +
            " (" +
            ID +
            " integer primary key autoincrement, " +
            SESS +
            " integer not null," +
            OBCV +
            " string not null," +
            OA +
            " string not null," +
            CTS +
            " integer not null" +
            ");";

    /**
     * Increment version to force onCreate
     */
    private static final int DATABASE_VERSION = 5;

    /**
     * The constructor.
     * @param context The context.
     */
    EventDbHelper(Context context) {
        // A null cursor factory selects the default cursors, and the database is opened lazily on
        // the first getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        if (Flags.debugEnabled) {
            Log.d("GmDEvent","D00onCreate " + DATABASE_CREATE);
        }
        database.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (Flags.debugEnabled) {
            Log.w("GmDEvent",
                    "Upgrading Db." + "Table" +
                            "(" + DATABASE_NAME + "." + TABLENAME + ")" +
                            " from version " + oldVersion + " to " + newVersion);
        }
        // Each upgrade step runs in its own try, so a failure is logged and the next step still
        // runs. The old backup is dropped first so that the rename has a free name.
        try {
            db.execSQL("DROP TABLE IF EXISTS " + TABLENAME + "BKP");
        } catch (SQLiteException caught) {
            Log.e("GmDEvent", "DROP TABLE IF EXISTS " + TABLENAME + "BKP" +
                        "failed:", caught);
        }
        try {
            db.execSQL("ALTER TABLE " + TABLENAME + " RENAME TO " + TABLENAME + "BKP");
        } catch (SQLiteException caught) {
            Log.e("GmDEvent", "ALTER TABLE " + TABLENAME + " RENAME TO " + TABLENAME + "BKP" +
                        "failed:", caught);
        }
        try {
            // The new table starts empty, and the previous rows remain only in EventsBKP.
            onCreate(db);
        } catch(SQLiteException caught) {
            Log.e("GmDEvent", DATABASE_CREATE + "failed:", caught);
        }
    }
}
