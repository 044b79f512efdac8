/*
 * Holds one recorded GPS fix as a GpsCoordinate (longitude, latitude, altitude) together with
 * values taken at that moment: run time, distance, elevation gain and loss, accuracy, speed, the
 * caller's system timestamp, the fix's own timestamp and a session id. The Location-based
 * constructor converts an Android fix and hands everything to the full constructor. Equality looks
 * only at the three coordinates.
 */
package com.dradatro.android.altimeter.data;

import android.location.Location;

import com.dradatro.android.data.GpsCoordinate;

public class GpsDataNew extends GpsCoordinate {
    
    private static final long serialVersionUID = 4756773791126500357L;
    private int runTime;
    private float distance;
    /**
     * Supplied by the caller when the sample is built and kept apart from locationTimestamp, which
     * the Location constructor takes from Location.getTime().
     */
    private long systemTimestamp;
    private long locationTimestamp;
    private int accuracy;
    /**
     * The Location constructor fills this in km/h by multiplying the fix's m/s by 3.6; the full
     * constructor stores whatever it is given.
     */
    private float speed;
    private int elevationGain;
    private int elevationLoss;
    private long internalSessionId;
    
    public GpsDataNew() {
    }
    
    /**
     * Narrows the fix before delegating: longitude and latitude go from double to float, altitude
     * and accuracy are truncated to whole ints, and speed is multiplied by 3.6. For example, 5 m/s
     * becomes 18.0 km/h and an accuracy of 7.9 m becomes 7. The int distance widens to float.
     */
    public GpsDataNew(Location location, int runTime, int distance, long systemTimestamp, int elevationGain, int elevationLoss, long internalSessionId) {
        this((float) location.getLongitude(), (float) location.getLatitude(), (int) location.getAltitude(), (int) location.getAccuracy(),
                runTime, distance, systemTimestamp, location.getTime(), location.getSpeed()*3.6f, elevationGain, elevationLoss, internalSessionId);
    }
    
    /**
     * Coordinates, accuracy and speed are left at their defaults.
     */
    public GpsDataNew(int runTime, float distance, long systemTimestamp, long locationTimestamp, int elevationGain, int elevationLoss, long internalSessionId) {
        setRunTime(runTime);
        setDistance(distance);
        setSystemTimestamp(systemTimestamp);
        this.locationTimestamp = locationTimestamp;
        setElevationGain(elevationGain);
        setElevationLoss(elevationLoss);
        this.internalSessionId = internalSessionId;
    }
    
    public GpsDataNew(float longitude, float latitude, int altitude, int accuracy, int runTime, float distance, long systemTimestamp, long locationTimestamp, float speed, int elevationGain, int elevationLoss, long internalSessionId) {
        // Coordinates go to GpsCoordinate's constructor; every other field is assigned here
        // without conversion.
        super(longitude, latitude, altitude);
        this.accuracy = accuracy;
        this.runTime = runTime;
        this.distance = distance;
        this.systemTimestamp = systemTimestamp;
        this.locationTimestamp = locationTimestamp;
        this.speed = speed;
        this.elevationGain = elevationGain;
        this.elevationLoss = elevationLoss;
        this.internalSessionId = internalSessionId;
    }
    
    /**
     * Returns this object itself, not a copy, so changes made through the result change this
     * sample.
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

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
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

    public int getElevationGain() {
        return elevationGain;
    }

    public void setElevationGain(int elevationGain) {
        this.elevationGain = elevationGain;
    }

    public int getElevationLoss() {
        return elevationLoss;
    }

    public void setElevationLoss(int elevationLoss) {
        this.elevationLoss = elevationLoss;
    }
	
	@Override
	public String toString() {
		return systemTimestamp + ": "+ longitude + "/" + latitude + "," + altitude + "," + accuracy + "," + speed + " m/s, " + runTime + "," + distance+ "," + elevationGain + "/" + elevationLoss + ", " + internalSessionId;
	}

    public void setInternalSessionId(long internalSessionId) {
        this.internalSessionId = internalSessionId;
    }

    public long getInternalSessionId() {
        return internalSessionId;
    }
	
	@Override
	public boolean equals(Object o) {
		// Compares longitude, latitude and altitude with exact ==, ignoring time, totals and
		// session, so two fixes at the same point at different times are equal.
		GpsDataNew gdn = (GpsDataNew) o;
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
