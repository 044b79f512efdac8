/*
 * Lazily created singleton that holds altimeter build facts read from the package manager.
 * initialize stores the context, reads the ADMOB_ID, APP_SECRET and APP_MARKET manifest metadata
 * and the version name and code, and sets pro from the package name. getAppMarket, isKnownMarket
 * and isGoogleOrAmazonMarket compare the stored market, ignoring case, with the Google, Amazon and
 * Samsung store names. Errors in initialize are caught and logged, so any field after the failing
 * call keeps its earlier value.
 */
package com.dradatro.android.altimeter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dradatro.android.altimeter.util.AmazonStore;
import com.dradatro.android.altimeter.util.GoogleStore;
import com.dradatro.android.altimeter.util.SamsungStore;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.model.SortedLabel;
import com.dradatro.android.common.util.logging.AppLog;

public class DradatroAltimeterApplicationStatus extends ApplicationStatus
{

	private boolean pro;
	/**
	 * Starts true, and nothing in this class changes it.
	 */
	private boolean active = true;
	/**
	 * A final object; initialize overwrites its label and sortOrder in place.
	 */
	private final SortedLabel versionInfo = new SortedLabel();
	private String appSecret = "";
	/**
	 * Stays null until initialize reads APP_MARKET; equalsIgnoreCase with a null argument returns
	 * false, so a null market reaches each method's default.
	 */
	private String market;
	private String admobId = "";
	private Context appContext;

	/**
	 * Private, so instances come only from getAltimeterInstance.
	 */
	private DradatroAltimeterApplicationStatus()
	{
	}

	@Override
	public void initialize(Context context)
	{
		super.initialize(context);

		appContext = context;
		try
		{
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest has no meta-data; the NullPointerException then
			// lands in the catch below, which resets admobId.
			admobId = appInfo.metaData.getString("ADMOB_ID");
		}
		catch( Exception e )
		{
			e.printStackTrace();
			admobId = "";
		}
		this.pro = "com.dradatro.android.altimeter.pro".equals(context.getPackageName());
		try
		{
			final String packageName = context.getApplicationInfo().packageName;
			PackageInfo version = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);

			versionInfo.label = version.versionName;
			versionInfo.sortOrder = version.versionCode;

			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);

			// getString gives null when the key is absent, and that null replaces the field's
			// initial value.
			this.appSecret = appInfo.metaData.getString("APP_SECRET");

			this.market = appInfo.metaData.getString("APP_MARKET");
		}
		catch( PackageManager.NameNotFoundException e )
		{
			AppLog.error("peakview Altimeter",
					"DradatroPushUpApplicationStatus::initialize, namenotFoundEx",
					e);

		}
		catch( Exception e )
		{
			AppLog.error("peakview Altimeter", "DradatroPushUpApplicationStatus::initialize, ex", e);
		}
	}

	public static DradatroAltimeterApplicationStatus getAltimeterInstance()
	{

		// instance is inherited, not declared here; if it already holds another ApplicationStatus
		// subclass, the cast below throws ClassCastException.
		if( DradatroAltimeterApplicationStatus.instance == null )
		{
			DradatroAltimeterApplicationStatus.instance = new DradatroAltimeterApplicationStatus();
		}
		return (DradatroAltimeterApplicationStatus)DradatroAltimeterApplicationStatus.instance;
	}

	public boolean isPro()
	{
		return pro;
	}

	public boolean isActive()
	{
		return active;
	}

	@Override
	public String getAppSecret()
	{
		return appSecret;
	}

	@Override
	public SortedLabel getVersionInfo()
	{
		return versionInfo;
	}

	public String getProMarketUrl()
	{
		return "market://details?id=com.dradatro.android.altimeter.pro";
	}

	public String getLiteMarketUrl()
	{
		return "market://details?id=com.dradatro.android.altimeter";
	}

	public String getWebsiteUrl()
	{
		return pro ? "http://www.peakview.example/apps/android/altimeter/pro"
				: "http://www.peakview.example/apps/android/altimeter/lite";
	}

	public boolean isEnabled()
	{
		return true;
	}

	public String getAppName(Context context)
	{
		// Goes through ApplicationStatus.getInstance and its project configuration rather than
		// through this object's own state.
		return ApplicationStatus.getInstance().getProjectConfiguration().getUserAgent(context);
	}

	@Override
	public String getAppMarket()
	{
		// Always lower-cased; a null or unknown market gives the Google name, so only
		// isKnownMarket tells an unknown market from Google.
		if( GoogleStore.storeName.equalsIgnoreCase(market) )
		{
			return GoogleStore.storeName.toLowerCase();
		}
		else if( AmazonStore.storeName.equalsIgnoreCase(market) )
		{
			return AmazonStore.storeName.toLowerCase();
		}
		else if( SamsungStore.storeName.equalsIgnoreCase(market) )
		{
			return SamsungStore.storeName.toLowerCase();
		}
		// fallback to google
		return GoogleStore.storeName.toLowerCase();
	}

	public boolean isKnownMarket()
	{
		// Same three comparisons as getAppMarket, but a null or unknown market gives false.
		if( GoogleStore.storeName.equalsIgnoreCase(market) )
		{
			return true;
		}
		else if( AmazonStore.storeName.equalsIgnoreCase(market) )
		{
			return true;
		}
		else if( SamsungStore.storeName.equalsIgnoreCase(market) )
		{
			return true;
		}
		return false;
	}

	public boolean isGoogleOrAmazonMarket()
	{
		// True only for Google or Amazon; Samsung and unknown or null markets give false.
		if( GoogleStore.storeName.equalsIgnoreCase(market) )
		{
			return true;
		}
		else if( AmazonStore.storeName.equalsIgnoreCase(market) )
		{
			return true;
		}
		else if( SamsungStore.storeName.equalsIgnoreCase(market) )
		{
			return false;
		}
		return false;
	}

}
