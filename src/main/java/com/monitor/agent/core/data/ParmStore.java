package com.monitor.agent.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Parameter store. Every getter and setter here works only on the row with _id 1.
 */
public class ParmStore {

	private Context context;

	private ParmDbHelper dbHelper;

	private SQLiteDatabase database;

	public ParmStore(Context context) {
		this.context = context;
	}

	/**
	 * Opens the parameter database.
	 */
	protected ParmStore open() {
		if (Flags.debugEnabled) {
			Log.d("GmParm", "P02GMDbParm open");
		}
		this.dbHelper = new ParmDbHelper(this.context);
		this.database = this.dbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes the database.
	 */
	protected void close() {
		if (Flags.debugEnabled) {
			Log.d("GmParm", "P03close");
		}
		this.dbHelper.close();
	}

	/**
	 * Stores the "on" or "off" state of UEM.
	 * 
	 * @param state
	 *            Whether UEM is on or off.
	 * @return whether the update succeeded.
	 */
	protected boolean setUemActive(boolean state) {
		long rowId = 1;
		if (Flags.debugEnabled) {
			Log.d("GmParm", "P09update UEM activation state" + " " +
					"rowId:" + rowId + " " +
					"uemactive:" + state);
		}
		ContentValues args = new ContentValues();
		args.put(ParmDbHelper.UEMACTIVE, state ? 1 : 0);
		// Returns false when row 1 does not exist; ParmDbHelper.onCreate inserts that row.
		return (this.database.update(ParmDbHelper.TABLENAME, args, ParmDbHelper.ROWID + "=" + rowId, null) > 0);
	}

	/**
	 * Stores the event timeout.
	 * 
	 * @return whether the update succeeded.
	 */
	protected boolean setEventTimeout(long sendEventTimeout) {
		long rowId = 1;
		if (Flags.debugEnabled) {
			Log.d("GmParm", "P09update UEM activation state" + " " +
					"rowId:" + rowId + " " +
					"sendEventTimeout:" + sendEventTimeout);
		}
		ContentValues args = new ContentValues();
		args.put(ParmDbHelper.EVENTTIMEOUT, sendEventTimeout);
		return (this.database.update(ParmDbHelper.TABLENAME, args, ParmDbHelper.ROWID + "=" + rowId, null) > 0);
	}

	/**
	 * Stores the unique identifier of the current visitor.
	 * 
	 * @param visitorId
	 *            The VisitorId.
	 * @return whether the update succeeded.
	 */
	protected boolean setVisitorId(long visitorId) {
		long rowId = 1;
		if (Flags.debugEnabled) {
			Log.d("GmParm", "P16updateParmVisitorId" + " " +
					"rowId:" + rowId + " " +
					"VisitorId:" + visitorId);
		}
		ContentValues args = new ContentValues();
		args.put(ParmDbHelper.VISITORID, visitorId);
		return (this.database.update(ParmDbHelper.TABLENAME, args, ParmDbHelper.ROWID + "=" + rowId, null) > 0);
	}

	/**
	 * Fetches the VisitorId that was previously stored.
	 * 
	 * @return The VisitorId or null.
	 */
	protected Long getVisitorId() {
		Long visitorId = null;
		if (Flags.debugEnabled) {
			Log.d("GmParm", "P17fetchParmVisitorId");
		}
		Cursor cursor = this.database.query(true, ParmDbHelper.TABLENAME, new String[] {
				ParmDbHelper.VISITORID}, ParmDbHelper.ROWID + "=" + 1, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int col = cursor.getColumnIndexOrThrow(ParmDbHelper.VISITORID);
			visitorId = cursor.getLong(col);
			// Closed on both branches so the cursor never leaks.
			cursor.close();
		} else if (cursor != null) {
			cursor.close();
		}
		return visitorId;
	}

}
