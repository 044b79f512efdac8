/*
 * Serializable record of one section's distance, duration, speed, elevation gain and loss, plus a
 * GPS trace index. equals compares distance, duration, gain, loss and speed but not gpsTraceIndex,
 * so sections at different trace positions with identical figures are equal.
 */
package com.dradatro.android.altimeter.data;

import java.io.Serializable;

public class SectionData implements Serializable {

	private static final long serialVersionUID = 745926725885151372L;

	private float distance;
	
	private int duration;
	
	private float speed;
	private int elevationGain;
	private int elevationLoss;

	/**
	 * Index into the GPS trace
	 */
	private int gpsTraceIndex;
	
	/**
	 * Speed, elevation gain and loss, and the trace index all stay 0.
	 */
	public SectionData(float distance, int duration) {
		this.distance = distance;
		this.duration = duration;
	}

	public SectionData(float distance, int duration, float speed, int elevationGain, int elevationLoss, int gpsTraceIndex) {
		this.distance = distance;
		this.duration = duration;
		this.speed = speed;
		this.elevationGain = elevationGain;
		this.elevationLoss = elevationLoss;
		this.gpsTraceIndex = gpsTraceIndex;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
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

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getDuration() {
		return duration;
	}

	public int getGpsTraceIndex() {
		return gpsTraceIndex;
	}

	public void setGpsTraceIndex(int gpsTraceIndex) {
		this.gpsTraceIndex = gpsTraceIndex;
	}

	@Override
	public boolean equals(Object o) {
		SectionData other = (SectionData) o;
		return (distance == other.distance && duration == other.duration && 
				elevationGain == other.elevationGain && elevationLoss == other.elevationLoss && speed == other.speed); 
	}
	
	@Override
	public String toString() {
		// Prints speed after gain and loss, which is not the order the six-argument constructor
		// takes them in.
		return distance + ", " + duration + ", " + elevationGain + ", " + elevationLoss + ", " + speed + ", " + gpsTraceIndex;
	}
}
