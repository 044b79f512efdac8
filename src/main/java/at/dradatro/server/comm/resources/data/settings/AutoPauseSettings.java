package at.dradatro.server.comm.resources.data.settings;

/**
 * The auto pause part of the app settings: the speed and time thresholds, and whether it is on.
 */
public class AutoPauseSettings
{
    private int speedThreshold;
    private int timeThreshold;
    private boolean enabled;

    public AutoPauseSettings(int speedThreshold, int timeThreshold, boolean enabled)
    {
        this.speedThreshold = speedThreshold;
        this.timeThreshold = timeThreshold;
        this.enabled = enabled;
    }
}
