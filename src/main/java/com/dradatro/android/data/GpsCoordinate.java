/*
 * Holds a longitude, latitude and altitude as floats and carries them through Java serialization
 * or an Android Parcel. writeToParcel writes the three values in that order and the Parcel
 * constructor reads them back in the same order, so the two must always change together.
 */
package com.dradatro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A position with altitude, the base of the app's track points; parcelled as longitude,
 * latitude, altitude.
 */
public class GpsCoordinate implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;

	public static final Parcelable.Creator<GpsCoordinate> CREATOR = new GpsCoordinateCreator();

	protected float longitude;
	protected float latitude;
	protected float altitude;

	public GpsCoordinate() {
	}

	public GpsCoordinate(float longitude, float latitude, float altitude) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.altitude = altitude;
	}

	public GpsCoordinate(Parcel source) {
		// Java evaluates arguments left to right, so the three reads take longitude, latitude and
		// altitude in exactly the order writeToParcel wrote them.
		this(source.readFloat(), source.readFloat(), source.readFloat());
	}

	public float getLongitude() {
		return longitude;
	}

	public float getLatitude() {
		return latitude;
	}

	public float getAltitude() {
		return altitude;
	}

	public void setAltitude(float altitude) {
		this.altitude = altitude;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(longitude);
		dest.writeFloat(latitude);
		dest.writeFloat(altitude);
	}
}
