/*
 * Mutable pair of live-tracking settings, an update interval and a maximum number of locations,
 * stored exactly as given with no range checks.
 */
package com.dradatro.android.altimeter.data;

public class LiveTrackingSettings {

	private int mUpdateInterval;
	
	private int mMaxNumberOfLocations;
	
	public LiveTrackingSettings(int updateInterval, int maxNumberOfLocations) {
		mUpdateInterval = updateInterval;
		mMaxNumberOfLocations = maxNumberOfLocations;
	}
	
	public int getUpdateInterval() {
		return mUpdateInterval;
	}
	
	public void setUpdateInterval(int mUpdateInterval) {
		this.mUpdateInterval = mUpdateInterval;
	}
	
	public int getMaxNumberOfLocations() {
		return mMaxNumberOfLocations;
	}
	
	public void setMaxNumberOfLocations(int mMaxNumberOfLocations) {
		this.mMaxNumberOfLocations = mMaxNumberOfLocations;
	}
}
