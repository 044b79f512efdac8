package at.dradatro.server.comm.resources.data.settings;

import com.dradatro.android.altimeter.data.LiveTrackingSettings;

/**
 * The live tracking part of the app settings: update interval and maximum number of locations.
 */
public class AppLiveTrackingSettings extends LiveTrackingSettings
{

    public AppLiveTrackingSettings(int updateInterval, int maxNumberOfLocations)
    {
        super(updateInterval, maxNumberOfLocations);
    }
}
