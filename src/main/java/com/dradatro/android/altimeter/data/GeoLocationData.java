/*
 * Pairs a geocoding response with its formatted address string and stamps the current system time
 * at construction; both fields are public and can be replaced later.
 */
package com.dradatro.android.altimeter.data;

import com.dradatro.android.altimeter.sensor.geolocation.model.GeocodeResponse;

public class GeoLocationData extends SensorData{
    
    public GeocodeResponse geoLocationResponse;
    public String formattedAddress; 
    
    public GeoLocationData(String formattedAddress, GeocodeResponse geoLocationResponse) {
        super();
        setTimestamp(System.currentTimeMillis());
        this.geoLocationResponse = geoLocationResponse;
        this.formattedAddress = formattedAddress;
        
    }
}
