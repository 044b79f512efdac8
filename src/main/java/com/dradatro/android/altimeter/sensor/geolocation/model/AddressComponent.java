/*
 * Gson model of one address part: its short name and the type tags that extractLocality matches.
 */
package com.dradatro.android.altimeter.sensor.geolocation.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressComponent {
    @SerializedName("short_name")
    public String shortName;
    @SerializedName("types")
    public List<String> types;
}
