/*
 * Groups tuning values for the client app into one mutable object with a getter and setter per
 * field: GPS filtering, elevation service, live tracking, ads, purchases, auto-pause and weather
 * caching. The no-argument constructor delegates to the full constructor with a fixed default set,
 * so a new default instance has every field non-null. The full constructor copies each argument
 * straight into its field without checks. Nested live-tracking and auto-pause settings are held by
 * reference, so changes made through a shared instance show up here too.
 */
package at.dradatro.server.comm.resources.data.settings;

public class AppSettings
{
    // general
    private int maxGpsPositionAge;
    /**
     * Declared second but set from the fourth constructor argument; the field order and the
     * parameter order differ, so match arguments by parameter name, not by this list.
     */
    private int maxValidGpsVerticalAccuracy;
    private int gpsLostTimeout;
    private int maxValidGpsAccuracy;
    private float speedFilterForInvalidAcceleration;
    private int maxGeoImageSize;
    private float maxAverageFilterDistanceFactor;
    private AppLiveTrackingSettings liveTracking;
    private boolean useDradatroElevationService;
    /**
     * From here on the fields use wrapper types, so unlike the primitives above they hold null
     * when the full constructor or a setter receives null, and a caller that unboxes one would
     * then throw a NullPointerException.
     */
    private Integer adRequestInterval;
    private Integer goodGpsAccuracy;
    private Integer elevationServiceRefreshRate;
    private Float elevationServiceCanyonThreshold;
    private Boolean trainingPlanMobilePurchaseEnabled;
    private Boolean showRateDialog;
    private Integer hrmDongleNoiseThreshold;
    private Integer invalidSpeedGuardInterval;
    private Boolean enableCrossPromoScreen;
    private Integer upsellingAdFrequencySessionCompleted;
    private AutoPauseSettings autoPause;
    private Boolean goodGpsModuleQuality;
    private Integer weatherCacheTimeout;
    /**
     * Passed as the last argument of the no-argument constructor; the field itself stays nullable
     * and is never reset to this value later.
     */
    public static final int DEFAULT_WEATHER_CACHE_TIMEOUT = 3600;

    public AppSettings()
    {
        // Arguments are positional: 10 goes to maxGpsPositionAge, 30 to gpsLostTimeout, 163 to
        // maxValidGpsAccuracy and 160 to maxValidGpsVerticalAccuracy, then 1.3f, 800 and 0.015f to
        // the speed filter, image size and distance factor; later 60, 50 and 60 fill
        // adRequestInterval, goodGpsAccuracy and elevationServiceRefreshRate, 10000 and 10 fill
        // hrmDongleNoiseThreshold and invalidSpeedGuardInterval, and 0 fills
        // upsellingAdFrequencySessionCompleted. Swapping two values of the same type here still
        // compiles.
        this(10, 30, 163, 160, 1.3f, 800, 0.015f, new AppLiveTrackingSettings(30, 15), true, 60, 50, 60, 3f, true, true, 10000, 10, true, 0, new AutoPauseSettings(40, 40, true), true, DEFAULT_WEATHER_CACHE_TIMEOUT);
    }

    /**
     * Many parameters share a type, so the compiler cannot catch two swapped arguments; primitive
     * parameters reject null at the call, while wrapper and object parameters accept it and store
     * it unchanged.
     */
    public AppSettings(int maxGpsPositionAge, int gpsLostTimeout, int maxValidGpsAccuracy, int maxValidGpsVerticalAccuracy, float speedFilterForInvalidAcceleration, int maxGeoImageSize, float maxAverageFilterDistanceFactor, AppLiveTrackingSettings liveTrackingSettings, boolean useDradatroElevationService,
                       Integer adRequestInterval, Integer goodGpsAccuracy, Integer elevationServiceRefreshRate, Float elevationServiceCanyonThreshold, Boolean trainingPlanMobilePurchaseEnabled,
                       Boolean showRateDialog, Integer hrmDongleNoiseThreshold, Integer invalidGpsSpeedGuardInterval, Boolean enableCrossPromoScreen, Integer upsellingAdFrequencySessionCompleted,
                       AutoPauseSettings autoPauseSettings, Boolean goodGpsModuleQuality, Integer weatherCacheTimeout)
    {
        this.maxGpsPositionAge = maxGpsPositionAge;
        this.maxValidGpsVerticalAccuracy = maxValidGpsVerticalAccuracy;
        this.gpsLostTimeout = gpsLostTimeout;
        this.maxValidGpsAccuracy = maxValidGpsAccuracy;
        this.speedFilterForInvalidAcceleration = speedFilterForInvalidAcceleration;
        this.maxGeoImageSize = maxGeoImageSize;
        this.maxAverageFilterDistanceFactor = maxAverageFilterDistanceFactor;
        // Keeps the caller's instance, since Java assigns the reference rather than a copy.
        this.liveTracking = liveTrackingSettings;
        this.useDradatroElevationService = useDradatroElevationService;
        this.adRequestInterval = adRequestInterval;
        this.goodGpsAccuracy = goodGpsAccuracy;
        this.elevationServiceRefreshRate = elevationServiceRefreshRate;
        this.elevationServiceCanyonThreshold = elevationServiceCanyonThreshold;
        this.trainingPlanMobilePurchaseEnabled = trainingPlanMobilePurchaseEnabled;
        this.showRateDialog = showRateDialog;
        this.hrmDongleNoiseThreshold = hrmDongleNoiseThreshold;
        // The parameter is named invalidGpsSpeedGuardInterval, but the value lands in
        // invalidSpeedGuardInterval, the name its getter and setter use.
        this.invalidSpeedGuardInterval = invalidGpsSpeedGuardInterval;
        this.enableCrossPromoScreen = enableCrossPromoScreen;
        this.upsellingAdFrequencySessionCompleted = upsellingAdFrequencySessionCompleted;
        this.autoPause = autoPauseSettings;
        this.goodGpsModuleQuality = goodGpsModuleQuality;
        this.weatherCacheTimeout = weatherCacheTimeout;
    }

    public int getMaxGpsPositionAge()
    {
        return maxGpsPositionAge;
    }

    public void setMaxGpsPositionAge(int maxGpsPositionAge)
    {
        this.maxGpsPositionAge = maxGpsPositionAge;
    }

    public int getGpsLostTimeout()
    {
        return gpsLostTimeout;
    }

    public void setGpsLostTimeout(int gpsLostTimeout)
    {
        this.gpsLostTimeout = gpsLostTimeout;
    }

    public int getMaxValidGpsAccuracy()
    {
        return maxValidGpsAccuracy;
    }

    public void setMaxValidGpsAccuracy(int maxValidGpsAccuracy)
    {
        this.maxValidGpsAccuracy = maxValidGpsAccuracy;
    }

    public float getSpeedFilterForInvalidAcceleration()
    {
        return speedFilterForInvalidAcceleration;
    }

    public void setSpeedFilterForInvalidAcceleration(float speedFilterForInvalidAcceleration)
    {
        this.speedFilterForInvalidAcceleration = speedFilterForInvalidAcceleration;
    }

    public void setMaxGeoImageSize(int maxGeoImageSize)
    {
        this.maxGeoImageSize = maxGeoImageSize;
    }

    public int getMaxGeoImageSize()
    {
        return maxGeoImageSize;
    }

    public void setMaxAverageFilterDistanceFactor(float maxAverageFilterDistanceFactor)
    {
        this.maxAverageFilterDistanceFactor = maxAverageFilterDistanceFactor;
    }

    public float getMaxAverageFilterDistanceFactor()
    {
        return maxAverageFilterDistanceFactor;
    }

    public void setLiveTracking(AppLiveTrackingSettings liveTracking)
    {
        this.liveTracking = liveTracking;
    }

    public AppLiveTrackingSettings getLiveTracking()
    {
        return liveTracking;
    }

    public void setUseDradatroElevationService(boolean useDradatroElevationService)
    {
        this.useDradatroElevationService = useDradatroElevationService;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean, while the Boolean wrapper
     * fields use get prefixes, following JavaBeans naming that bean-based tools recognise.
     */
    public boolean isUseDradatroElevationService()
    {
        return useDradatroElevationService;
    }

    /**
     * Returns null if null was passed in; the default constructor sets it to 60.
     */
    public Integer getAdRequestInterval()
    {
        return adRequestInterval;
    }

    public void setAdRequestInterval(Integer adRequestInterval)
    {
        this.adRequestInterval = adRequestInterval;
    }

    public Integer getGoodGpsAccuracy()
    {
        return goodGpsAccuracy;
    }

    public void setGoodGpsAccuracy(Integer goodGpsAccuracy)
    {
        this.goodGpsAccuracy = goodGpsAccuracy;
    }

    public Integer getElevationServiceRefreshRate()
    {
        return elevationServiceRefreshRate;
    }

    public void setElevationServiceRefreshRate(Integer elevationServiceRefreshRate)
    {
        this.elevationServiceRefreshRate = elevationServiceRefreshRate;
    }

    public Float getElevationServiceCanyonThreshold()
    {
        return elevationServiceCanyonThreshold;
    }

    public void setElevationServiceCanyonThreshold(Float elevationServiceCanyonThreshold)
    {
        this.elevationServiceCanyonThreshold = elevationServiceCanyonThreshold;
    }

    /**
     * Returns the value from the fourth constructor argument, 160 under the defaults.
     */
    public int getMaxValidGpsVerticalAccuracy()
    {
        return maxValidGpsVerticalAccuracy;
    }

    public void setMaxValidGpsVerticalAccuracy(int maxValidGpsVerticalAccuracy)
    {
        this.maxValidGpsVerticalAccuracy = maxValidGpsVerticalAccuracy;
    }

    /**
     * Returns the Boolean as stored, so it may be null; check for null before using it in a
     * condition.
     */
    public Boolean getTrainingPlanMobilePurchaseEnabled()
    {
        return trainingPlanMobilePurchaseEnabled;
    }

    public void setTrainingPlanMobilePurchaseEnabled(Boolean trainingPlanMobilePurchaseEnabled)
    {
        this.trainingPlanMobilePurchaseEnabled = trainingPlanMobilePurchaseEnabled;
    }

    public void setShowRateDialog(Boolean showRateDialog)
    {
        this.showRateDialog = showRateDialog;
    }

    public Boolean getShowRateDialog()
    {
        return showRateDialog;
    }

    public void setHrmDongleNoiseThreshold(Integer hrmDongleNoiseThreshold)
    {
        this.hrmDongleNoiseThreshold = hrmDongleNoiseThreshold;
    }

    public Integer getHrmDongleNoiseThreshold()
    {
        return hrmDongleNoiseThreshold;
    }

    public void setInvalidSpeedGuardInterval(Integer invalidSpeedGuardInterval)
    {
        this.invalidSpeedGuardInterval = invalidSpeedGuardInterval;
    }

    public Integer getInvalidSpeedGuardInterval()
    {
        return invalidSpeedGuardInterval;
    }

    public void setEnableCrossPromoScreen(Boolean enableCrossPromoScreen)
    {
        this.enableCrossPromoScreen = enableCrossPromoScreen;
    }

    public Boolean getEnableCrossPromoScreen()
    {
        return enableCrossPromoScreen;
    }

    public void setUpsellingAdFrequencySessionCompleted(Integer upsellingAdFrequencySessionCompleted)
    {
        this.upsellingAdFrequencySessionCompleted = upsellingAdFrequencySessionCompleted;
    }

    public Integer getUpsellingAdFrequencySessionCompleted()
    {
        return upsellingAdFrequencySessionCompleted;
    }

    /**
     * Stores the reference as given, so null clears the auto-pause settings and a shared instance
     * stays linked.
     */
    public void setAutoPause(AutoPauseSettings autoPause)
    {
        this.autoPause = autoPause;
    }

    public AutoPauseSettings getAutoPause()
    {
        return autoPause;
    }

    public void setGoodGpsModuleQuality(Boolean goodGpsModuleQuality)
    {
        this.goodGpsModuleQuality = goodGpsModuleQuality;
    }

    public Boolean getGoodGpsModuleQuality()
    {
        return goodGpsModuleQuality;
    }

    public void setWeatherCacheTimeout(Integer weatherCacheTimeout)
    {
        this.weatherCacheTimeout = weatherCacheTimeout;
    }

    /**
     * May return null after setWeatherCacheTimeout(null); DEFAULT_WEATHER_CACHE_TIMEOUT is not
     * applied here as a fallback.
     */
    public Integer getWeatherCacheTimeout()
    {
        return weatherCacheTimeout;
    }
}
