/*
 * Creates and versions the single-table parameter database. onCreate builds the parm table and
 * seeds one default row, which ParmStore reads and updates by _id 1. onUpgrade moves the existing
 * table to parmBKP and recreates it, so after a version change the parameters return to their
 * seeded defaults.
 */
package com.monitor.agent.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ParmDbHelper extends SQLiteOpenHelper {

    /**
     * The database name.
     */
    public static final String DATABASE_NAME = "GmDbP";

    /**
     * The table.Field name.
     */
    public static final String TABLENAME = "parm";
    public static final String ROWID = "_id";
    public static final String UEMACTIVE = "uemactive";
    public static final String VISITORID = "visitorid";
    public static final String SESSIONID = "sessionid";
    public static final String EVENTTIMEOUT = "eventtimeout";
    /**
     * Every column is not null, so any insert must supply all four values, as the seed row does.
     */
    public static final String DATABASE_CREATE =
            "create table " +
            TABLENAME +
            " (" +
            ROWID +
            " integer primary key autoincrement ," +
            UEMACTIVE +
            " integer not null," +
            VISITORID +
            " integer not null," +
            SESSIONID +
            " integer not null," +
            EVENTTIMEOUT +
            " integer not null" +
            ");";

    /**
     * Increment version to force onCreate
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * The constructor.
     * @param context The context.
     */
    ParmDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        if (Flags.debugEnabled) {
            Log.d("GmParm","P00onCreate " + DATABASE_CREATE);
        }
        // The seed insert must follow the create. Because the table is fresh and _id
        // autoincrements, the row gets _id 1.
        database.execSQL(DATABASE_CREATE);
        // Row 1, which every getter and setter of ParmStore works on: UEM off, no visitor yet.
        ContentValues row = new ContentValues();
        row.put(UEMACTIVE, 0);
        row.put(VISITORID, 0);
        row.put(SESSIONID, 0);
        // This is the only nonzero default; setEventTimeout overwrites it on row 1.
        row.put(EVENTTIMEOUT, 54);
        database.insert(TABLENAME, null, row);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (Flags.debugEnabled) {
            Log.w("GmParm", "Upgrading database from version " +
                    oldVersion + " to " + newVersion);
        }
        if (Flags.debugEnabled) {
            Log.w("GmParm",
                    "Upgrading Db." + "Table" +
                            "(" + DATABASE_NAME + "." + TABLENAME + ")" +
                            " from version " + oldVersion + " to " + newVersion);
        }
        // Dropping the old backup first frees the name for the rename. Each step sits in its own
        // try, so a failure is logged and the later steps still run.
        try {
            db.execSQL("DROP TABLE IF EXISTS " + TABLENAME + "BKP");
        } catch (SQLException caught) {
            Log.e("GmParm", "DROP TABLE IF EXISTS " + TABLENAME + "BKP" +
                        "failed:", caught);
        }
        try {
            db.execSQL("ALTER TABLE " + TABLENAME + " RENAME TO " + TABLENAME + "BKP");
        } catch (SQLException caught) {
            Log.e("GmParm", "ALTER TABLE " + TABLENAME + " RENAME TO " + TABLENAME + "BKP" +
                        "failed:", caught);
        }
        try {
            // When the rename succeeded, recreating also reinserts the default row, so the visitor
            // id and UEM state read back as 0 afterwards. The old values remain only in parmBKP.
            onCreate(db);
        } catch(SQLException caught) {
            Log.e("GmParm", DATABASE_CREATE + "failed:", caught);
        }
    }
}
