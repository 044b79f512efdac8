/*
 * Wraps a geotagged photo in an event with priority 5, which is higher than the value 3 that the
 * sensor events use.
 */
package com.dradatro.android.altimeter.events.geoTaggedPhoto;

import com.dradatro.android.altimeter.data.GeotaggedPhoto;
import com.dradatro.android.common.util.event.PrioritizedEvent;

public class AddGeoTaggedPhotoEvent extends PrioritizedEvent {

	private GeotaggedPhoto photo;
	
	public AddGeoTaggedPhotoEvent(GeotaggedPhoto photo) {
		super(5);
		setPhoto(photo);
	}

	public void setPhoto(GeotaggedPhoto photo) {
		this.photo = photo;
	}
}
