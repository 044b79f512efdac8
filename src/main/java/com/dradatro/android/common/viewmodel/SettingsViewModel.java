/*
 * Groups the user, general, voice-feedback and app settings objects behind getters and setters,
 * and defines constant key strings. Only userSettings is created along with the object; the other
 * three stay null until their setters are called.
 */
package com.dradatro.android.common.viewmodel;

public class SettingsViewModel {
	
	protected GeneralSettings generalSettings;
	/**
	 * This is the only group with a starting value, so getUserSettings returns a User even before
	 * any setter runs.
	 */
	protected User userSettings = new User();
	/**
	 * Stays null until setVoiceFeedbackSettings is called, so callers of the getter must handle
	 * null.
	 */
	protected VoiceFeedbackSettings voiceFeedbackSettings;
	protected AppSettings appSettings;
	
	
	/**
	 * Key strings for the settings groups and the "what's new" tour flag.
	 */
	public static final String KEY_GENERAL_SETTINGS = "GeneralSettings";
	public static final String KEY_USER_DATA = "userData";
	public static final String KEY_VOICE_FEEDBACK = "voiceFeedbackSettings";
	public static final String KEY_WHATS_NEW_TOUR = "ShowWhatsNewTour";
	
	/**
	 * Key strings for the individual entries of the settings screen, from feedback and login to
	 * the shop and rating.
	 */
	public final static String KEY_FEEDBACK_RT = "feedback";
	public final static String KEY_LOGIN = "login";
	public final static String KEY_INVITE_FRIEND = "invite";
	public final static String KEY_SOCIAL_NETWORK_ACCOUNTS = "social_network_accounts";
	public final static String KEY_LIKE_BUTTON = "like_button";
	public final static String KEY_ABOUT = "about";
	public final static String KEY_GO_TO_SHOP = "shop";
	public final static String KEY_RATE_US = "rate_us";
	
	public GeneralSettings getGeneralSettings() {
		return generalSettings;
	}
	public void setGeneralSettings(GeneralSettings generalSettings) {
		this.generalSettings = generalSettings;
	}
	
	public User getUserSettings() {
		return userSettings;
	}
	public void setUserSettings(User userSettings) {
		this.userSettings = userSettings;
	}
	public VoiceFeedbackSettings getVoiceFeedbackSettings() {
		return voiceFeedbackSettings;
	}
	public void setVoiceFeedbackSettings(VoiceFeedbackSettings voiceFeedbackSettings) {
		this.voiceFeedbackSettings = voiceFeedbackSettings;
	}

    public AppSettings getAppSettings() {
        return appSettings;
    }

    public void setAppSettings(AppSettings appSettings) {
        this.appSettings = appSettings;
    }
}
