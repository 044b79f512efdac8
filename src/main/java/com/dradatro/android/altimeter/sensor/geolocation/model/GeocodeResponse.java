/*
 * Gson model of a geocode reply; only status "OK" is accepted, and only the first result is read.
 */
package com.dradatro.android.altimeter.sensor.geolocation.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeocodeResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("results")
    public List<GeocodeResult> results;
}
