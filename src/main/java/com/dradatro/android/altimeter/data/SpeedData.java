/*
 * Holds one speed reading on top of the common sensor fields, with distance set through the
 * inherited setter, and can copy itself into a new instance carrying the same timestamps, speed,
 * distance and source.
 */
package com.dradatro.android.altimeter.data;

import com.dradatro.android.altimeter.sensor.SensorSource;

public class SpeedData extends SensorData {
	private float speed;

	public SpeedData() {
		// Float.MIN_VALUE is the smallest positive float, about 1.4e-45, not a negative number, so
		// the no-argument constructor starts speed just above zero.
		speed = Float.MIN_VALUE;
	}

	public SpeedData(long timestamp, long sensorTimestamp, float speed,
			float distance, SensorSource source) {
		super(timestamp, sensorTimestamp, source);
		this.speed = speed;
		setDistance(distance);
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public float getSpeed() {
		return speed;
	}

	@Override
	public String toString() {
		return "speed: " + speed + " duration: " + getDuration();
	}

	@Override
	public Object clone() {
		return new SpeedData(getTimestamp(), getSensorTimestamp(), speed,
				getDistance(), getSourceType());
	}
}
