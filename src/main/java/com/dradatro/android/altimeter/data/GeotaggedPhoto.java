package com.dradatro.android.altimeter.data;

/**
 * A photo tagged with the place where it was taken; carried by AddGeoTaggedPhotoEvent.
 */
public class GeotaggedPhoto {
}
