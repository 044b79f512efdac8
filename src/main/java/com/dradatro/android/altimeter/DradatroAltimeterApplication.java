/*
 * Sets up the altimeter process when it starts. It keeps a static reference to itself, refreshes
 * the Facebook token, initializes settings, the app status and then the project configuration,
 * ACRA crash reports, the web service client, data binding and file logging. It also counts app
 * starts and, on the first start, picks a default unit system from the device locale. initServices
 * reads the secret, session listener and HTTP callbacks from the status and configuration, so it
 * has to follow their initialize calls.
 */
package com.dradatro.android.altimeter;

import android.app.Application;
import android.os.Build;

import com.facebook.android.Facebook;
import com.flurry.android.f;
import com.dradatro.android.altimeter.viewmodel.AltimeterViewModel;
import com.dradatro.android.common.util.DeviceInfoUtil;
import com.dradatro.android.common.util.NetworkUtil;
import com.dradatro.android.common.util.analytics.SessionListener;
import com.dradatro.android.common.util.analytics.flurry.FlurryReporter;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.common.util.settings.Setting;
import com.dradatro.android.webservice.HttpSessionConfig;
import com.dradatro.android.webservice.WebService;

import gueei.binding.Binder;

import java.util.Locale;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "", mailTo = "debug.android@peakview.example")
public class DradatroAltimeterApplication extends Application
{

	private static final String[] permissions = new String[] { "publish_stream" };

	/**
	 * Set in onCreate, so it stays null until the platform has created the Application.
	 */
	public static Application instance;
	public static Application getInstance()
	{
		return instance;
	}

	private Facebook facebook;

	@Override
	public void onCreate()
	{

		super.onCreate();
		instance = this;

		facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
		facebook.extendAccessTokenIfNeeded(this, null);

		Setting.initializeSetting(this);

		DradatroAltimeterApplicationStatus applicationStatus = DradatroAltimeterApplicationStatus.getAltimeterInstance();
		applicationStatus.initialize(this);
		applicationStatus.getProjectConfiguration().initialize(this);

		AltimeterViewModel.getAltimeterInstance().setApplicationContext(this);

		// ACRA crash reporting is started only on Gingerbread, API 9, or newer.
		if( NetworkUtil.getSdkVersion() >= Build.VERSION_CODES.GINGERBREAD )
		{
			ACRA.init(this);
		}

		// Must follow the configuration's initialize, because getSessionConfig returns null before
		// it and the FlurryReporter check would then be skipped.
		initServices();

		Binder.init(this);
		AppLog.initFileLogger();
		f.a(true);

		// Read before the increment below, so 0 marks the first start on which the stored count is
		// seen.
		int appStartCount = AltimeterViewModel
				.getAltimeterInstance()
				.getSettingsViewModel()
				.getAppSettings()
				.appStartCount.get()
				.intValue();

		if( appStartCount == 0 )
		{
			setDefaultUnitSystem();
		}
		// Stores the count plus one on each start; at Integer.MAX_VALUE it wraps to a negative
		// value, so the default unit system is not set again.
		AltimeterViewModel.getAltimeterInstance().getSettingsViewModel().getAppSettings().appStartCount.set(Integer.valueOf(appStartCount + 1));
	}

	private void initServices()
	{

		String secret = DradatroAltimeterApplicationStatus.getAltimeterInstance().getAppSecret();
		SessionListener statusListener = DradatroAltimeterApplicationStatus
				.getAltimeterInstance()
				.getProjectConfiguration()
				.getSessionConfig();
		HttpSessionConfig callbacks = DradatroAltimeterApplicationStatus
				.getAltimeterInstance()
				.getProjectConfiguration()
				.getPreferences();
		if( statusListener instanceof FlurryReporter )
		{
			((FlurryReporter)statusListener).trackFeedback();
		}

		WebService.init(this,
				"https://api.peakview.example:443/webapps/services",
				secret,
				null,
				null,
				DeviceInfoUtil.getDeviceManufacturer(),
				DeviceInfoUtil.getDeviceModel(),
				DeviceInfoUtil.getOsVersion(),
				DeviceInfoUtil.getCarrierInfo(this),
				null,
				callbacks,
				DeviceInfoUtil.getScreenPixels(this),
				DeviceInfoUtil.getDeviceId(this));

		// The pro flag and the active flag go to WebService as app-info flags, and the active flag
		// is always true in the status; debug mode is forced on whatever the configuration's
		// debugMode holds.
		WebService.setAppInfoFlag(DradatroAltimeterApplicationStatus.getAltimeterInstance().isPro());
		WebService.setAppInfoHidden(DradatroAltimeterApplicationStatus.getAltimeterInstance().isActive());
		WebService.setDebugModeFlag(true);
	}

	/**
	 * Called only on the first start, so a unit system chosen later is not overwritten; for
	 * example a locale of en_US or en_GB gets 2 and de_AT gets 1.
	 */
	private void setDefaultUnitSystem()
	{
		// getCountry gives the two-letter code and never throws.
		Locale locale = Locale.getDefault();
		// USA and GBR default to unit system 2, every other country to 1
		if(locale.getCountry().equalsIgnoreCase("US") ||
		   locale.getCountry().equalsIgnoreCase("GB"))
		{
			AltimeterViewModel.getAltimeterInstance().getSettingsViewModel().getGeneralSettings().unitSystem.set(Integer.valueOf(2));
		}
		else
		{
			AltimeterViewModel.getAltimeterInstance().getSettingsViewModel().getGeneralSettings().unitSystem.set(Integer.valueOf(1));
		}

	}
}
