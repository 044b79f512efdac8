package com.dradatro.android.common;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dradatro.android.common.model.SortedLabel;
import com.dradatro.android.common.util.logging.AppLog;

import java.util.List;

/**
 * Process-wide holder of the manifest metadata, version info, project configuration and screen
 * state, created once through getInstance and filled by initialize.
 */
public class ApplicationStatus extends BroadcastReceiver
{
	protected static ApplicationStatus instance;
	protected String appMarket;

	/**
	 * Activity manager used to access activity informations.
	 */
	private ActivityManager activityManager;

	private String appSecret = "";
	
	private ProjectConfiguration projectConfiguration;
	
	private String termsUrl;

	protected Context context;

	/** The current flurry api key. */
	private String flurryApiKey = "";

	private String googleAnalyticsId = "";

	private boolean screenOn = true;

	private final SortedLabel versionInfo = new SortedLabel();

	protected ApplicationStatus()
	{
	}

	/**
	 * Lazily creates the shared instance without synchronization, so the first call is expected on
	 * a single thread.
	 */
	public static ApplicationStatus getInstance()
	{
		if(instance == null)
			instance = new ApplicationStatus();

		return instance;
	}

	/**
	 * Initializes all needed services and parameter.
	 * 
	 * @param context The context used to access system services and the package information.
	 */
	public void initialize(final Context context)
	{
		this.context = context;

		this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		final IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_ON");
		filter.addAction("android.intent.action.SCREEN_OFF");
		// Registers this object for screen on and off broadcasts so isActivityNotOnTop can report
		// true while the screen is off.
		context.registerReceiver(this, filter);

		// load the flurry API key from manifest
		try
		{
			final ApplicationInfo appInfo =
					context.getPackageManager().getPackageInfo(context.getApplicationInfo().packageName, PackageManager.GET_META_DATA).applicationInfo;
			// A missing metaData bundle or key falls into the generic catch, so the key ends up
			// empty rather than the call throwing; a present bundle lacking the key yields null.
			flurryApiKey = appInfo.metaData.getString("FLURRY_API_KEY");
		}
		catch (final PackageManager.NameNotFoundException e)
		{
			flurryApiKey = "";
		}
		catch (final Exception e)
		{
			flurryApiKey = "";
		}

		// load Google Analytics key from manifest
		try
		{
			final ApplicationInfo appInfo =
					context.getPackageManager().getPackageInfo(context.getApplicationInfo().packageName, PackageManager.GET_META_DATA).applicationInfo;
			googleAnalyticsId = appInfo.metaData.getString("GOOGLE_ANALYTICS_ID");
		}
		catch (final PackageManager.NameNotFoundException e)
		{
			googleAnalyticsId = "";
		}
		catch (final Exception e)
		{
			googleAnalyticsId = "";
		}

		// Any failure here stops the remaining steps, so a missing project configuration class
		// also leaves termsUrl null.
		try
		{
			// Set version information to context information
			final String packageName = context.getApplicationInfo().packageName;
			final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
			this.versionInfo.label = packageInfo.versionName;
			this.versionInfo.sortOrder = packageInfo.versionCode;
			
			final Bundle meta = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData; 
			appSecret = meta.getString("APP_SECRET");
			appMarket = meta.getString("APP_MARKET"); 
			
			// The manifest names a class implementing ProjectConfiguration; it needs a public
			// no-argument constructor for newInstance.
			final Class <?> pcClass = Class.forName(meta.getString("PROJECT_CONFIGURATION_CLASS"));
			projectConfiguration = (ProjectConfiguration) pcClass.newInstance(); 
			projectConfiguration.initialize(context);
			
			
			// Dots in the package name become underscores, so a package "a.b.c" gives the path
			// segment "a_b_c".
			termsUrl = "http://www.fitness-app.example/in-app/android/{app_key}/terms".replace("{app_key}", packageName.replace(".", "_"));
		}
		catch (final IllegalAccessException e)
		{
			AppLog.error("ApplicationStatus", "loadProjectConfiguration, IllegalAccessException", e);
		}
		catch (final InstantiationException e)
		{
			AppLog.error("ApplicationStatus", "loadProjectConfiguration, InstantiationException", e);
		}
		catch (final PackageManager.NameNotFoundException e)
		{
			AppLog.error("ApplicationStatus", "loadProjectConfiguration, NameNotFoundException", e);
		}
		catch (final Exception e)
		{
			AppLog.error("ApplicationStatus", "loadProjectConfiguration, Exception", e);
		}

	}

	/**
	 * <p>
	 * This method checks if a given activity is currently on top of the android activity stack.
	 * </p>
	 * <br />
	 * 
	 * @param activity
	 *            The class name of the given activity.
	 * 
	 * @return True if the given activity is not the top activity of the android activity stack, otherwise false.
	 */
	public boolean isActivityNotOnTop(final String activity)
	{
		// while the screen is off no activity counts as being on top
		if (!screenOn)
		{
			return true;
		}

		boolean result = false;

		// get list with running apps
		final List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);

		// compare the top activity class name
		if (!tasks.isEmpty())
		{
			result = !tasks.get(0).topActivity.getClassName().equals(activity);
		}

		return result;
	}

	public String getAppSecret()
	{
		return appSecret;
	}

	/**
	 * Returns the current flurry API key.
	 * 
	 * @return The current APi key.
	 */
	public String getFlurryApiKey()
	{
		return flurryApiKey;
	}

	public String getGoogleAnalyticsId()
	{
		return googleAnalyticsId;
	}

	/**
	 * Returns version information.
	 * 
	 * @return The version name and version code of the app.
	 */
	public SortedLabel getVersionInfo()
	{
		return this.versionInfo;
	}

	/**
	 * The cast is unchecked; asking for the wrong subtype fails with ClassCastException at the
	 * caller.
	 */
	@SuppressWarnings("unchecked")
	public <T extends ProjectConfiguration> T getProjectConfiguration()
	{
		return (T) projectConfiguration;
	}
	
	public String getTermsUrl() 
	{
		return termsUrl;
	}

	/**
	 * Relies on getProjectConfiguration being set, since the log tag is read from it on every
	 * screen event.
	 */
	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		if (intent.getAction().equals("android.intent.action.SCREEN_OFF"))
		{
			AppLog.error(getProjectConfiguration().getLogTag(), "screen is off");
			screenOn = false;
		}

		else if (intent.getAction().equals("android.intent.action.SCREEN_ON"))
		{
			AppLog.error(getProjectConfiguration().getLogTag(), "screen is on");
			screenOn = true;
		}
	}

	public String getAppMarket()
	{
		return appMarket;
	}
}
