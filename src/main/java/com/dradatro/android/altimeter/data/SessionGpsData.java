/*
 * Extends RouteGpsData, so it carries the point, whole-meter altitude, distance and elevation gain
 * and loss. It adds the run time, system and fix timestamps, accuracy, speed and session id of one
 * recorded fix. Its constructors fill it from an Android Location, from totals only, from every
 * field, or from a timestamp-first list with short accuracy and elevation values. Equality
 * compares only the coordinates.
 */
package com.dradatro.android.altimeter.data;

import android.location.Location;

import com.dradatro.android.data.GpsCoordinate;

public class SessionGpsData extends RouteGpsData {
    
    private static final long serialVersionUID = 4756773791126500357L;
    
    private int runTime;
    private long systemTimestamp;
    private long locationTimestamp;
    private int accuracy;
    private float speed;
    private long internalSessionId;
    
    public SessionGpsData() {
    }
    
    /**
     * Converts the fix: doubles become floats, altitude and accuracy are truncated to int, and
     * speed is multiplied by 3.6 (e.g. 2.5 m/s gives 9.0 km/h). Fix time comes from
     * Location.getTime(), and the int distance widens to float.
     */
    public SessionGpsData(Location location, int runTime, int distance, long systemTimestamp, int elevationGain, int elevationLoss, long internalSessionId) {
        this((float) location.getLongitude(), (float) location.getLatitude(), (int) location.getAltitude(), (int) location.getAccuracy(),
                runTime, distance, systemTimestamp, location.getTime(), location.getSpeed()*3.6f, elevationGain, elevationLoss, internalSessionId);
    }
    
    /**
     * Coordinates, accuracy and speed stay at their defaults. Distance and elevation go through
     * RouteGpsData's setters because those fields live there.
     */
    public SessionGpsData(int runTime, float distance, long systemTimestamp, long locationTimestamp, int elevationGain, int elevationLoss, long internalSessionId) {
        this.runTime = runTime;
        setDistance(distance);
        this.systemTimestamp = systemTimestamp;
        this.locationTimestamp = locationTimestamp;
        setElevationGain(elevationGain);
        setElevationLoss(elevationLoss);
    }
    
    public SessionGpsData(float longitude, float latitude, int altitude, int accuracy, int runTime, float distance, long systemTimestamp, long locationTimestamp, float speed, int elevationGain, int elevationLoss, long internalSessionId) {
        // Distance and elevation go up to RouteGpsData together with the point, and the int
        // altitude widens to float.
        super(longitude, latitude, altitude, distance, elevationGain, elevationLoss);
        
        this.accuracy = accuracy;
        this.runTime = runTime;
        this.systemTimestamp = systemTimestamp;
        this.locationTimestamp = locationTimestamp;
        this.speed = speed;
        this.internalSessionId = internalSessionId;
    }
    
    /**
     * Assigns the inherited longitude, latitude and altitude fields directly, not through
     * setAltitude, so a fractional altitude is stored as given while getAltitude still truncates
     * it. Short accuracy and elevation values widen to int.
     */
    public SessionGpsData(long systemTimestamp, long locationTimestamp, float longitude, float latitude, float altitude, short accuracy, float speed, int runTime, int distance, short elevationGain, short elevationLoss) {
        this.systemTimestamp = systemTimestamp;
        this.locationTimestamp = locationTimestamp;
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
        this.accuracy = (int)accuracy;
        this.speed = speed;
        this.runTime = runTime;
        setDistance(distance);
        setElevationGain((int)elevationGain);
        setElevationLoss((int)elevationLoss);
    }
    
    /**
     * Returns this object itself, not a copy.
     */
    public GpsCoordinate getGpsCoordinate() {
        return this;
    }

    public int getRunTime() {
        return runTime;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public long getSystemTimestamp() {
        return systemTimestamp;
    }

    public void setSystemTimestamp(long systemTimestamp) {
        this.systemTimestamp = systemTimestamp;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
    
	@Override
	public String toString() {
		// Reads distance and elevation through getters because RouteGpsData keeps them private.
		// Altitude here is the stored field, not the truncated getAltitude value.
		return systemTimestamp + ": "+ longitude + "/" + latitude + "," + altitude + "," + accuracy + "," + speed + " m/s, " + runTime 
		         + "," + getDistance() + "," + getElevationGain() + "/" + getElevationLoss() + ", " + internalSessionId;
	}

    public void setInternalSessionId(long internalSessionId) {
        this.internalSessionId = internalSessionId;
    }

    public long getInternalSessionId() {
        return internalSessionId;
    }
	
	@Override
	public boolean equals(Object o) {
		SessionGpsData gdn = (SessionGpsData) o;
		// Timestamps, totals, accuracy, speed and session id are ignored; only exact longitude,
		// latitude and altitude decide.
		return (longitude == gdn.getLongitude() && latitude == gdn.getLatitude() && altitude == gdn.getAltitude());
	}
	
	@Override
	public int hashCode() {
		return super.hashCode();
	}

    public long getLocationTimestamp() {
        return locationTimestamp;
    }

    public void setLocationTimestamp(long locationTimestamp) {
        this.locationTimestamp = locationTimestamp;
    }
}
