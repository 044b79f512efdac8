/*
 * Receives a location fix tagged with a message type.
 */
package com.dradatro.android.altimeter.sensor.location2;

import android.location.Location;

public interface LocationMessageListener {
    void onLocationMessage(int messageType, Location location);
}
