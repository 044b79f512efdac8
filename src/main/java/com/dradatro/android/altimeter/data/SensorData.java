/*
 * Base for timestamped sensor samples, holding a system timestamp, the sensor's own timestamp, a
 * duration, a distance and a SensorSource. Natural ordering, and through it AltitudeData's
 * equality, rests on the system timestamp alone. clone exposes Object's shallow copy to
 * subclasses.
 */
package com.dradatro.android.altimeter.data;

import com.dradatro.android.altimeter.sensor.SensorSource;

public abstract class SensorData implements Cloneable, Comparable<SensorData> {

	private long timestamp;
	private long sensorTimestamp;
	private int duration;
	private float distance;
	private SensorSource sourceType;

	public SensorData() {
		super();
		// Starting timestamp at Long.MIN_VALUE makes such samples sort before any real one;
		// sensorTimestamp, distance and sourceType stay 0, 0 and null.
		this.timestamp = Long.MIN_VALUE;
		this.duration = Integer.MIN_VALUE;
	}

	public SensorData(long timestamp, long sensorTimestamp, SensorSource sourceType) {
		super();
		this.timestamp = timestamp;
		this.sensorTimestamp = sensorTimestamp;
		this.sourceType = sourceType;
	}

	/**
	 * 
	 * @return System timestamp
	 */
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * System timestamp
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public long getSensorTimestamp() {
		return sensorTimestamp;
	}

	public void setSensorTimestamp(long sensorTimestamp) {
		this.sensorTimestamp = sensorTimestamp;
	}

	@Override
	public int compareTo(SensorData sensorData) {
		// Long.compareTo avoids the overflow a subtraction would cause, e.g. comparing
		// Long.MIN_VALUE against 1.
		return Long.valueOf(timestamp).compareTo(Long.valueOf(sensorData.timestamp));
	}

	public SensorSource getSourceType() {
		return sourceType;
	}

	public void setSourceType(SensorSource sourceType) {
		this.sourceType = sourceType;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
