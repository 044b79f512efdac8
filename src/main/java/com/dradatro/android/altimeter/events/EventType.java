/*
 * Lists every event the app raises and pairs each constant with the name of the method that
 * handles it, which getEventName returns. The handler names are written out by hand rather than
 * built from the constant names: SESSION_RECOVERY maps to onRecoverSession, and HR_ZONE_CHANGED
 * maps to onHeartRateZoneChanged. Renaming a constant therefore leaves its handler name unchanged,
 * and renaming a handler method means editing its string here.
 */
package com.dradatro.android.altimeter.events;

/**
 * Event types, each paired with the name of its handler method.
 * 
 */
public enum EventType {
	PRE_START_SESSION("onPreStartSession"),
	START_SESSION("onStartSession"),
	PAUSE_SESSION("onPauseSession"),
	RESUME_SESSION("onResumeSession"),
	STOP_SESSION("onStopSession"),
	SAVE_SESSION("onSaveSession"),
	SESSION_STARTED("onSessionStarted"),
	SESSION_PAUSED("onSessionPaused"),
	SESSION_RESUMED("onSessionResumed"),
	SESSION_STOPPED("onSessionStopped"),
	VIEW_SWITCHED("onViewSwitched"),
	SESSION_TIME_CHANGED("onSessionTimeChanged"),
	LAP_COMPLETED("onLapCompleted"),
	LOCATION_RECEIVED("onLocationReceived"),
	HEART_RATE_RECEIVED("onHeartRateReceived"),
	SPEED_RECEIVED("onSpeedReceived"),
	ALTITUDE_RECEIVED("onAltitudeReceived"),
	SENSOR_VALUE_RECEIVED("onSensorValueReceived"),
	SENSOR_AVAILABLE("onSensorAvailable"),
	RECEIVE_REMAINING_SENSOR_VALUES("onReceiveRemainingSensorValues"),
	SENSOR_CONFIGURATION_CHANGED("onSensorConfigurationChanged"),
	SENSOR_STATUS_CHANGED("onSensorStatusChanged"),
	SESSION_DISTANCE_CHANGED("onSessionDistanceChanged"),
	SESSION_DATA_RECEIVED("onSessionDataReceived"),
	SPLIT_ITEM_CHANGED("onSplitItemChanged"),
	ADD_GEOTAGGED_PHOTO("onAddGeoTaggedPhoto"),
	FREEZE_VIEWFLOW("onFreezeViewFlow"),
	MAP_SATELLITE_CLICKED("onMapSatelliteClicked"),
	MAP_LOCK_STATUS_CHANGED("onMapLockStatusChanged"),
	MAP_PIN_STATUS_CHANGED("onMapPinStatusChanged"),
	FIT_TO_MAP_STATUS_CHANGED("onFitToMapStatusChanged"),
	SESSION_RECOVERY("onRecoverSession"),
	EXIT_APPLICATION("onExitApplication"),
	HR_ZONE_CHANGED("onHeartRateZoneChanged");
	
	/**
	 * Set once in the constructor, and no setter changes it afterwards.
	 */
	private String eventName;
	private EventType(String eventName){
		this.eventName = eventName;
	}
	
	/**
	 * Returns the handler method name exactly as it is written in the constant's declaration, with
	 * the same letter case.
	 */
	public String getEventName() {
		return eventName;
	}
}
