package com.dradatro.android.common.viewmodel;

import com.dradatro.android.common.util.settings.Setting;

/**
 * User specific app settings will be mapped here
 */

public class AppSettings {

	/**
	 * Number of application launches since Installation
	 */
	public Setting<Integer> numberOfAppLaunches = new Setting<Integer>(Integer.class, NUMBER_APPLICATION_LAUNCH, 0);
	
	/**
	 * Interval between ad requests
	 */
	public Setting<Integer> adRequestInterval = new Setting<Integer>(Integer.class, KEY_AD_REQUEST_INTERVAL, 60);
	
	/**
	 * Flag: User has agreed the the terms and conditions
	 */
	public Setting<Boolean> termsAndConditionsAccepted = new Setting<Boolean>(Boolean.class, KEY_TERMS_AND_CONDITIONS_PAGE_DISPLAYED, false);
	
	/**
	 * Number of times the application has been started
	 */
	public Setting<Integer> appStartCount = new Setting<Integer>(Integer.class, KEY_APP_START_COUNT, 0);
	
    /**
	 * Flag: Voice Feedback data for first use of specific language wasn't downloaded yet
	 */
    public Setting<Boolean> voiceFeedbackInitialDownload = new Setting<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_INITIAL_DOWNLOAD, false);
    
    /**
	 * Flag: Voice Feedback update for current language is available
	 */
    public Setting<Boolean> voiceFeedbackUpdateAvailable = new Setting<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_UPDATE_AVAILABLE, false);
    
    /**
     * Flag: initial online history sync
     */
    public Setting<Boolean> initialOnlineHistorySync = new Setting<Boolean>(Boolean.class, KEY_INITIAL_ONLINE_HISTORY_SYNC, false);
    
    /**
	 * Flag: app rating is allowed
	 */
	public Setting<Boolean> allowAppRating = new Setting<Boolean>(Boolean.class, KEY_ALLOW_APP_RATING, true);
	
	/**
	 * Last Version installed
	 */
    public Setting<Integer> installedVersion = new Setting<Integer>(Integer.class, KEY_INSTALLED_VERSION, 0);	
    
    /**
     * Weather CacheTimeout
     */
    public Setting<Integer> weatherTimeOut = new Setting<Integer>(Integer.class, KEY_WEATHER_CACHE_TIMEOUT, 60 * 60);

    /**
     * Instance initializers can refer to the key constants declared further down, because static
     * finals are ready before any instance exists. Defaults to true, so the cross-promo screen is
     * on until a stored value turns it off.
     */
    public Setting<Boolean> enableCrossPromoScreen = new Setting<Boolean>(Boolean.class, KEY_ENABLE_CROSS_PROMO_SCREEN, true);
    
    /**
     * Defaults to 0 until a value is stored under its key.
     */
    public Setting<Integer> upsellingAdFrequencySessionCompleted = new Setting<Integer>(Integer.class, KEY_UPSELLING_AD_FREQUENCY_SESSION_COMPLETED, 0);
    
    
    /**
     * Created lazily and kept for the lifetime of this AppSettings. It is not backed by a Setting
     * key.
     */
    private WeatherCache weatherCache;
    /**
     * The first call creates the cache, and later calls return the same instance.
     */
    public WeatherCache getWeatherCache() {
    	if(weatherCache == null) {
    		weatherCache = new WeatherCache();
    	}
    	return weatherCache;
    }
    
	/**
	 * Number of application launches since Installation
	 */
	public static final String NUMBER_APPLICATION_LAUNCH = "nAppLaunch";
	
    /**
	 * Interval between ad requests
	 */
	public static final String KEY_AD_REQUEST_INTERVAL = "AdRequestInterval";
	
	/**
	 * Flag: User has agreed the the terms and conditions
	 */
	public static final String KEY_TERMS_AND_CONDITIONS_PAGE_DISPLAYED = "TermsAndConditionsPageDisplayed";
	
	/**
	 * Number of times the application has been started
	 */
	public static final String KEY_APP_START_COUNT = "appStartCount";
	
	/**
	 * Flag: Voice Feedback data for first use of specific language wasn't downloaded yet
	 */
    public static final String KEY_VOICE_FEEDBACK_INITIAL_DOWNLOAD = "VoiceFeedbackInitialDownload";
    
    /**
	 * Flag: Voice Feedback update for current language is available
	 */
    public static final String KEY_VOICE_FEEDBACK_UPDATE_AVAILABLE = "VoiceFeedbackUpdateAvailable";
    
    /**
     * Flag: initial online history sync
     */
    public static final String KEY_INITIAL_ONLINE_HISTORY_SYNC = "InitialOnlineHistorySync";
    
    /**
	 * Flag: app rating is allowed
	 */
    public static final String KEY_ALLOW_APP_RATING = "AllowAppRating";
    
	/**
	 * Last Version installed
	 */
	public static final String KEY_INSTALLED_VERSION = "LastInstalledVersion"; 
	
	/**
	 * Weather CacheTimeout
	 */
	public static final String KEY_WEATHER_CACHE_TIMEOUT = "weatherCacheTimeOut";
       
	/**
	 * These key strings tie each Setting to its stored value. Renaming a key leaves earlier values
	 * under the old name, so the field falls back to its default.
	 */
	public static final String KEY_ENABLE_CROSS_PROMO_SCREEN = "enableCrossPromoScreen";    
	
	/**
	 * Key for upsellingAdFrequencySessionCompleted.
	 */
	public static final String KEY_UPSELLING_AD_FREQUENCY_SESSION_COMPLETED = "upsellingAdFrequencySessionCompleted";
}
