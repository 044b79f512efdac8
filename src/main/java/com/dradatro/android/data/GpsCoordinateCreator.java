package com.dradatro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link GpsCoordinate} instances from a {@link Parcel}.
 */
class GpsCoordinateCreator implements Parcelable.Creator<GpsCoordinate> {
	/**
	 * Rebuilds a coordinate through the Parcel constructor, so fields must be read in the order
	 * they were written.
	 */
	@Override
	public GpsCoordinate createFromParcel(Parcel source) {
		return new GpsCoordinate(source);
	}

	@Override
	public GpsCoordinate[] newArray(int size) {
		return new GpsCoordinate[size];
	}
}
