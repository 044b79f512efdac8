/*
 * Wraps an Android Location as a SensorData sample, built either by copying a Location or by
 * converting a stored SessionGpsData through AltimeterUtils.toLocation. Speed is kept in m/s
 * inside the Location and presented in km/h by the accessors. getClone yields an independent copy
 * built field by field.
 */
package com.dradatro.android.altimeter.data;

import android.location.Location;

import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.util.AltimeterUtils;

import java.util.Locale;

public class LocationData extends SensorData {

	private Location location;

	public LocationData() {
		super();
	}

	public LocationData(long timestamp, Location location, SensorSource sourceType) {
		// The sensor timestamp is the fix's own time. The Location is copied, so later changes to
		// the caller's object do not reach this sample.
		super(timestamp, location.getTime(), sourceType);
		this.location = new Location(location);
	}
	
	public LocationData(SessionGpsData gpsData, SensorSource sourceType) {
        // System and fix timestamps come from the stored sample, which keeps the two clocks apart.
        super(gpsData.getSystemTimestamp(), gpsData.getLocationTimestamp(), sourceType);
        location = AltimeterUtils.toLocation(gpsData);
    }

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	/**
	 * Converts km/h to the m/s that Location stores, e.g. 36 km/h becomes 10 m/s. Both speed
	 * methods need a location, which the no-argument constructor leaves unset.
	 */
	public void setSpeed(float speedInKmh) {
		location.setSpeed(speedInKmh / 3.6f);
	}

	public float getSpeed() {
		return location.getSpeed() * 3.6f;
	}

	@Override
	public boolean equals(Object o) {
		boolean equal = false;
		if (o != null && o instanceof LocationData) {
			LocationData other = (LocationData) o;

			boolean samePosition = getLocation().getLatitude() == other.getLocation().getLatitude()
					&& getLocation().getLongitude() == other.getLocation()
							.getLongitude();

			// Either condition alone is enough: the same system timestamp, or exactly equal
			// latitude and longitude. Altitude and fix time are not compared.
			if (getTimestamp() == other.getTimestamp() || samePosition) {
				equal = true;
			}
		}
		return equal;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {		
		super.clone();
		LocationData locationData = new LocationData();
		
		locationData.setDistance(this.getDistance());
		locationData.setDuration(this.getDuration());
		locationData.setSensorTimestamp(this.getSensorTimestamp());
		locationData.setTimestamp(this.getTimestamp());
		locationData.setSourceType(this.getSourceType());
		
		Location location = this.getLocation();
		// Only these Location fields are carried into a new object, so the copy shares no Location
		// with this sample.
		if (location != null) {
			Location newLocation = new Location(location.getProvider());
			newLocation.setAccuracy(location.getAccuracy());
			newLocation.setAltitude(location.getAltitude());
			newLocation.setBearing(location.getBearing());
			newLocation.setLatitude(location.getLatitude());
			newLocation.setLongitude(location.getLongitude());
			newLocation.setSpeed(location.getSpeed());
			newLocation.setTime(location.getTime());			
			locationData.setLocation(newLocation);			
		}
		
		return locationData;
	}
	
	public LocationData getClone() {
		LocationData copy = null;
		try {
			// Gives null if clone throws, after printing the stack trace.
			copy = (LocationData) this.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return copy;
	}

	@Override
	public String toString() {
		return "time: " + String.format(Locale.US, "%.3f", location.getTime() / 1000.0) + ", lon: " + location.getLongitude() + ", lat: " + location.getLatitude() + ", alt: " + location.getAltitude() + 
			", acc: " + location.getAccuracy() + ", speed: " + location.getSpeed();
	}

}
