/*
 * Groups general user settings, each a Setting that pairs one of the key strings declared at the
 * top with a type and a default value. The unit system is stored as an integer and is read and
 * written through isMetric and setMetric, which map it to a boolean.
 */
package com.dradatro.android.common.viewmodel;

import com.dradatro.android.common.util.settings.Setting;

/**
 * User specific General Settings will be mapped here
 */
public class GeneralSettings {

	public static final String KEY_ONLINE = "Online";
	public static final String KEY_UNITSYSTEM = "UnitSystem";
	public static final String KEY_AUTO_UPLOAD = "AutoUpload";
    
    public static final String KEY_APP_RATING_TIMESTAMP = "AppRatingTimestamp";
    public static final String KEY_APP_RATING_ENABLED = "AppRatingEnabled";
    public static final String KEY_APP_RATING_LAST_DISPLAY_TIME = "AppRatingLastDisplayTime";
    public static final String KEY_APP_RATING_RATED_VERSION = "AppRatingRatedVersion";

    
    public static final String KEY_VERSION_CODE = "VersionCode";
    
    public static final String KEY_APP_INVITES_COMPLETED = "AppInvitesCompleted";
    public static final String KEY_APP_INVITES_USERS = "AppInvitesUsers";
    public static final String KEY_FACEBOOK_INVITE_ENABLED = "FacebookInviteEnabled";
    
	/**
	 * Flag: online mode
	 */
	public Setting<Boolean> isOnline = new Setting<Boolean>(Boolean.class, KEY_ONLINE, true);
	
	/**
	 * Unittype (1 = metric System, 2 = Imperialsystem)
	 */
	public Setting<Integer> unitSystem = new Setting<Integer>(Integer.class, KEY_UNITSYSTEM, 1, Setting.mapperInt);
	
	/**
	 * Autoupload tracks
	 */
	public Setting<Boolean> autoUpload = new Setting<Boolean>(Boolean.class, KEY_AUTO_UPLOAD, true);
	
	/**
	 * Rating state: two Long time values defaulting to 0, an enable flag defaulting to true, and
	 * the last rated version code defaulting to 0.
	 */
	public Setting<Long> appRatingTimestamp = new Setting<Long>(Long.class, KEY_APP_RATING_TIMESTAMP, 0L);
	public Setting<Boolean> appRatingEnabled = new Setting<Boolean>(Boolean.class, KEY_APP_RATING_ENABLED, true);
	public Setting<Long> appRatingLastDisplayTime = new Setting<Long>(Long.class, KEY_APP_RATING_LAST_DISPLAY_TIME, 0L);
	public Setting<Integer> appRatingRatedVersionCode = new Setting<Integer>(Integer.class, KEY_APP_RATING_RATED_VERSION, 0);
	
	public Setting<Boolean> facebookFriendsInviteEnabled = new Setting<Boolean>(Boolean.class, KEY_FACEBOOK_INVITE_ENABLED, true);
	
	/**
	 * This stores last used version code of our application
	 */
	public Setting<Integer> versionCode = new Setting<Integer>(Integer.class, KEY_VERSION_CODE, 0);
	
	/**
	 * Application already shared completed
	 */
	public Setting<Integer> appInvitesCompleted = new Setting<Integer>(Integer.class, KEY_APP_INVITES_COMPLETED, 0);
	
	/**
	 * Achieved app invites
	 */
	public Setting<Integer> appInvitesUsers = new Setting<Integer>(Integer.class, KEY_APP_INVITES_USERS, 0);
	
	
	/**
	 * True only when the stored value is exactly 1. A value of 2, or any other number such as 3,
	 * reads as false.
	 */
	public boolean isMetric() {
		return unitSystem.get() == 1;  
	}
	
	/**
	 * Writes only 1 or 2, so setMetric(false) followed by isMetric() gives false and
	 * setMetric(true) gives true.
	 */
	public void setMetric(boolean val) {
		if (val)
			unitSystem.set(1);
		else
			unitSystem.set(2);
	}
}
