package com.dradatro.android.altimeter.sensor.location;

import android.location.Location;

import com.dradatro.android.altimeter.data.LocationData;
import com.dradatro.android.altimeter.sensor.SensorDataProcessor;

public class LocationFilter implements SensorDataProcessor<LocationData> {

	private LocationData lastLocation;

	// Drops inaccurate fixes as well as duplicates and fixes that are not newer than the last accepted one
	@Override
	public LocationData process(LocationData locationData) {
		if (locationData != null && locationData.getLocation() != null) {
			Location loc = locationData.getLocation();
			// An accuracy radius of 100 m or more is rejected, so only fixes under 100 m pass.
			if (loc.getAccuracy() >= 100.0F) {
				locationData = null;
			} else if (lastLocation != null && (lastLocation.equals(locationData) || lastLocation.getLocation().getTime() >= loc.getTime())) {
				locationData = null;
			} else {
				// A clone is kept so later changes to the caller's object cannot alter the
				// reference used for comparison.
				lastLocation = locationData.getClone();
			}
		} else {
			locationData = null;
		}
		return locationData;
	}

	@Override
	public void onSessionStarted(int sessionId) {
	}

	@Override
	public void reset(boolean sessionActive, boolean paused) {
		// A reset during a session keeps the last fix, so the time ordering carries over; any other
		// reset forgets it.
		if (!sessionActive) {
			lastLocation = null;
		}
	}
}
