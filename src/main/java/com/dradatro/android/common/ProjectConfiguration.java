package com.dradatro.android.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;

import com.dradatro.android.common.model.ShareContent;
import com.dradatro.android.common.notification.NotificationTransformer;
import com.dradatro.android.common.util.analytics.SessionListener;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.WhatsNewViewModel;
import com.dradatro.android.webservice.HttpSessionConfig;

import java.util.List;
import java.util.Vector;

/**
 * <p>
 * This is a configuration interface, to handle some basic and optional configurations of projects which are using the sub project library.
 * </p>
 */
public interface ProjectConfiguration
{
	/**
	 * Returns the app name of the running app.
	 * 
	 * @return The app name.
	 */
	String getAppName();

	/**
	 * Get base url for the webservice.
	 * 
	 * @return the base url
	 */
	String getBaseUrl();

	/**
	 * This method should return the class of the activity which gets started by default if the app was started by a click on the app icon
	 * within the mobile device.
	 * 
	 * @return the default activity to get started on app start
	 */
	Class<?> getMainActivityClass();

	/**
	 * Returns the copyright of the product.
	 * 
	 * @return A string representing the product label.
	 */
	String getCopyright();

	/**
	 * returns the default typeface this project uses
	 * 
	 * @return typeface used
	 */
	Typeface getDefaultTypeface();

	/**
	 * Returns the HttpSessionConfig for the current project.
	 * 
	 * @return An object implementing the HttpSessionConfig interface.
	 */
	HttpSessionConfig getPreferences();

	/**
	 * This method should return a resource id of the app icon, to show it in notification dialogs.
	 * 
	 * @return the resource id of the apps icon to show in notification dialogs
	 */
	int getIconResId();

	/**
	 * Returns what's new items which are displayed on first start of new app version
	 * 
	 * @param context
	 * @return list of view models containing title and message for what's new
	 */
	Vector<WhatsNewViewModel> getWhatsNewViewModels(Context context);

	/**
	 * Returns the user agent of the running app.
	 * 
	 * @param context
	 *            The context.
	 * @return The user agent.
	 */
	String getUserAgent(Context context);

	/**
	 * Reports whether the running app is the premium edition.
	 */
	boolean isPremium();

	/**
	 * Returns true if the running app is a tablet app, false if not.
	 * 
	 * @return true if the running app is a tablet app, false if not.
	 */
	boolean isTablet();

	/**
	 * Returns the app version of the running app.
	 * 
	 * @return The app version.
	 */
	String getAppVersion();

	/**
	 * Returns true if tracking is enabled, otherwise false
	 * 
	 * @return true if tracking is enabled, otherwise false
	 */
	boolean isTrackingEnabled();

	/**
	 * Records an app launch for analytics tracking.
	 */
	void trackAppLaunch(final Context context);

	/**
	 * Records that the given activity was shown, for analytics tracking.
	 */
	void trackActivity(Activity activity);

	/**
	 * This method initializes the running app.
	 * 
	 * @param context
	 *            The context.
	 */
	void initialize(Context context);

	/**
	 * Returns the current user object.
	 * 
	 * @return The user object.
	 */
	User getUser();

	/**
	 * Returns the locallized string for the given id.
	 * 
	 * @param localizedStringId
	 *            The id of the string.
	 * 
	 * @return The locallized string.
	 */
	String getLocalizedString(String localizedStringId);

	/**
	 * Called when the application is started or has reached the foreground.
	 * 
	 * @param context
	 */
	void onAppStart(Context context);

	/**
	 * Called when an activity is paused.
	 * 
	 * @param activity
	 */
	void onActivityPaused(Activity activity);

	/**
	 * Enables/Disables debug mode.
	 * 
	 * @param debugMode
	 *            True for enabling, otherwise false.
	 */
	void setDebugMode(boolean debugMode);

	/**
	 * Returns true on the first start of the app.
	 */
	boolean isFirstStart();

	/**
	 * Returns the support email address for this product.
	 * 
	 * @return the support email address
	 */
	public String getSupportEmail();

	/**
	 * Test method for feature evaluation.
	 * 
	 * @param featureEnabled
	 *            True if the feature is enabled, otherwise false.
	 */
	public void setFeatureEnabled(Boolean featureEnabled);

	/**
	 * Starts an activity for the given context, passing whether rating applies and which share
	 * activity class to use.
	 */
	public abstract void startActivityFor(Context context, boolean hasRating, Class<?> shareActivityClazz);

	public abstract NotificationTransformer getNotificationHandler();

	public abstract SessionListener getSessionConfig();

	public abstract String getLogTag();

	public abstract void setWhatsNewItems(Context context, List<ShareContent> items);

	public abstract List<ShareContent> getWhatsNewItems(Context context);

	/**
	 * Called with the server response after a promo code is redeemed.
	 */
	public abstract void onPromoCodeRedeemed(RedeemPromoCodeResponse response);

	/**
	 * Stores the sync token from the last server sync as the last sync time.
	 */
	public abstract void setLastSyncTime(long dradatroServerSyncToken);

	public boolean isNotificationsEnabled();

	public abstract boolean isRegistrationEnabled();

	public abstract boolean isGoogleFitEnabled();

	public abstract void showNotificationDialog(Context context, String title);

	public abstract String getFacebookAppId();

	public abstract boolean isLoggedIn();

	public String getApiKey();

	/**
	 * Returns the identifier of the app, such as the leaderboard app id and the {app_branch} of
	 * store links.
	 */
	public String getAppIdentifier();

	/**
	 * Returns the Facebook app id used to log in with the Facebook test app.
	 */
	public String getFacebookLoginId();

	/**
	 * Returns true if the Facebook test app is used instead of the Facebook app id.
	 */
	public boolean useFacebookTestApp();

	/**
	 * Returns true if promo codes can be redeemed.
	 */
	public boolean isPromotionEnabled();

	/**
	 * Returns true for builds of an app market that takes no analytics; analytics run when false.
	 */
	public boolean getAppMarket();

	/**
	 * Returns the analytics type; -1 reports through the FlurryReporter of getSessionConfig.
	 */
	public int getAnalyticsType();

	/**
	 * Returns the server id of the logged in user, -1 if none.
	 */
	public long getLoggedInUserId();

	/**
	 * Called after the logged in user's data have been changed.
	 */
	public void onUserUpdated(Context context);

	/**
	 * Returns true if AppLog writes to the Android log and to the log file.
	 */
	public boolean isLoggingEnabled();

	/**
	 * Returns the debug mode set by setDebugMode.
	 */
	public boolean isDebugMode();

	/**
	 * Returns true if store links go through the app store link template, false for the fallback
	 * link.
	 */
	public boolean isAppStoreLinkEnabled();

	/**
	 * Returns true if store links carry campaign tracking parameters.
	 */
	public boolean isCampaignTrackingEnabled();

	/**
	 * Returns the link used when app store links are disabled.
	 */
	public String getFallbackLink();

	/**
	 * Returns true if tracked actions and events are only logged.
	 */
	public boolean isTrackingLogOnly();
}
