/*
 * Holds a distance, a run time, a count and a date string. getYear and getMonth parse that string
 * as four year digits followed by the month.
 */
package com.dradatro.android.altimeter.data;

public class SessionSummary {
	
	private double mDistance;
	
	private long mRuntime;
	
	private int mCount;
	
	private String mDate;
	
	public SessionSummary(double distance, long runtime, int count, String date) {
		mDistance = distance;
		mRuntime = runtime;
		mCount = count;
		mDate = date;
	}

	public double getDistance() {
		return mDistance;
	}

	public void setDistance(double mDistance) {
		this.mDistance = mDistance;
	}

	public long getRuntime() {
		return mRuntime;
	}

	public void setRuntime(long mRuntime) {
		this.mRuntime = mRuntime;
	}

	public int getCount() {
		return mCount;
	}

	public void setCount(int mCount) {
		this.mCount = mCount;
	}

	public String getDate() {
		return mDate;
	}

	public void setDate(String mDate) {
		this.mDate = mDate;
	}
	
	public int getYear() {
		int year = -1;
		try {
			// Only NumberFormatException is caught, so a non-numeric year gives -1, while a null
			// date or one shorter than four characters throws.
			year = Integer.parseInt(this.mDate.substring(0, 4));
		} catch (NumberFormatException e) {
			// silently eat
		}
		return year;
	}
	
	public int getMonth() {
		int month = -1;
		try {
			// Everything after the fourth character is parsed, so a month written as 07 yields 7,
			// and any trailing non-digit makes the result -1.
			month = Integer.parseInt(this.mDate.substring(4));
		} catch (NumberFormatException e) {
			// silently eat
		}
		return month;
	}
	
	@Override
	public String toString() {
		return "date: " + mDate + ", count: " + mCount + ", distance: " + mDistance + ", duration: " + mRuntime; 
	}
}
