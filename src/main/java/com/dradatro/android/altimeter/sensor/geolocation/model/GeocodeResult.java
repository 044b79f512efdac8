/*
 * Gson model of one geocode result; formattedAddress is the fallback label when no address
 * component gives a name.
 */
package com.dradatro.android.altimeter.sensor.geolocation.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeocodeResult {
    @SerializedName("formatted_address")
    public String formattedAddress;
    @SerializedName("address_components")
    public List<AddressComponent> addressComponents;
}
