/*
 * Carries one altitude reading on top of SensorData's timestamps, duration, distance and source:
 * the altitude, a delta, its accuracy, and short elevation gain and loss values. Ordering comes
 * from SensorData.compareTo. The source can be set either as a SensorSource or as its numeric
 * priority code, and getSourceTypeInt returns that code.
 */
package com.dradatro.android.altimeter.data;

import com.dradatro.android.altimeter.sensor.SensorSource;

public class AltitudeData extends SensorData {
	
	private int altitude;
	private int altitudeDelta;
	private int altitudeAccuracy;
	private short elevationGain;
	private short elevationLoss;

	public AltitudeData() {
		super();
		// Starts at Integer.MIN_VALUE instead of 0, so a sample that was never given an altitude
		// cannot be mistaken for a reading of 0 m; delta and accuracy stay 0.
		altitude = Integer.MIN_VALUE;
	}

	public AltitudeData(long timestamp, long sensorTimestamp, int altitudeAccuracy, int altitude) {
		// Note the parameter order: accuracy comes before altitude here, but after altitude and
		// delta in the six-argument constructor. The delta is set to 0 and the source is fixed to
		// ALTITUDE_GPS.
		this(timestamp, sensorTimestamp, altitude, 0, altitudeAccuracy, SensorSource.ALTITUDE_GPS);
	}

	public AltitudeData(long timestamp, long sensorTimestamp, int altitude, int altitudeDelta, int altitudeAccuracy, SensorSource sourceType) {
		super(timestamp, sensorTimestamp, sourceType);
		this.altitude = altitude;
		this.altitudeDelta = altitudeDelta;
		this.altitudeAccuracy = altitudeAccuracy;
	}
	
	public void setAltitude(int altitude) {
		this.altitude = altitude;
	}

	public int getAltitude() {
		return altitude;
	}
	
	public int getAltitudeDelta() {
		return altitudeDelta;
	}
	
	public int getAltitudeAccuracy() {
		return altitudeAccuracy;
	}

	public void setAltitudeDelta(int altitudeDelta) {
		this.altitudeDelta = altitudeDelta;
	}

	public short getElevationGain() {
		return elevationGain;
	}

	public void setElevationGain(short elevationGain) {
		this.elevationGain = elevationGain;
	}

	public short getElevationLoss() {
		return elevationLoss;
	}

	public void setElevationLoss(short elevationLoss) {
		this.elevationLoss = elevationLoss;
	}
	
	@Override
	public boolean equals(Object o) {
		// Equal means same system timestamp, so two samples at one instant with different
		// altitudes compare equal; any other argument is not equal.
		return (o instanceof AltitudeData) && (this.compareTo((AltitudeData) o) == 0);
	}
	
	/**
	 * Sets the source type from its numeric code; unknown codes are ignored.
	 */
	public void setSourceType(short sourceCode) {
		// Matches the code against each source's getPriority, so codes produced by
		// getSourceTypeInt round-trip for these three sources; the SensorSource overload is still
		// inherited from SensorData.
		if (sourceCode == SensorSource.ALTITUDE_GPS.getPriority()) {
			setSourceType(SensorSource.ALTITUDE_GPS);
		} else if (sourceCode == SensorSource.ALTITUDE_ONLINE.getPriority()) {
			setSourceType(SensorSource.ALTITUDE_ONLINE);
		} else if (sourceCode == SensorSource.ALTITUDE_CANYON20.getPriority()) {
			setSourceType(SensorSource.ALTITUDE_CANYON20);
		}
	}
	
	public int getSourceTypeInt() {
		// Returns -1 when no source has been set.
		return (getSourceType() == null) ? -1 : getSourceType().getPriority();
	}

	@Override
	public String toString() {
		return "elevation: " + altitude + ", elevationGain: " + elevationGain + ", elevationLoss: " + elevationLoss + ", distance: " + getDistance();
	}
	
	@Override
	public int hashCode() {
		return super.hashCode();
	}

}
