/*
 * Restarts the application in-process by clearing the ApplicationStatus and ViewModel singletons
 * and calling onCreate again, then checks what the start set up. It checks the device headers of
 * WebService, and a request to a local BackendStandIn that must come back as AppSettings. It also
 * checks the unit system chosen from the default locale on a fresh install, and that a stored
 * choice is kept on later starts. The default locale is process-wide, so it is saved when the test
 * object is built and restored after each test.
 */
package com.dradatro.android.altimeter;

import static com.dradatro.android.common.ui.activities.AccountTestBase.reset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;
import android.preference.PreferenceManager;

import at.dradatro.server.comm.resources.data.settings.AppSettings;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.viewmodel.AltimeterViewModel;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.common.viewmodel.GeneralSettings;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.WebService;
import com.dradatro.android.webservice.callback.ResultCallback;

import java.util.Hashtable;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.BackendStandIn;

/**
 * The app start as Android runs it: Robolectric creates the manifest's application, whose onCreate
 * sets up status, configuration, view models and the web service client.
 */
@RunWith(ProjectTestRunner.class)
public class AppStartTest
{
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale()
	{
		Locale.setDefault(locale);
	}

	@Test
	public void startSetsUpTheSignedWebService() throws Exception
	{
		restart(Locale.US, true);
		Hashtable<String, String> headers = WebService.getDefaultHeaders();
		assertEquals(Build.MANUFACTURER, headers.get("X-Device-Vendor"));
		assertEquals(Build.MODEL, headers.get("X-Device-Name"));
		// Only the form digits-x-digits is checked, for example 480x800, not the actual size.
		assertTrue(headers.get("X-Screen-Pixels").matches("\\d+x\\d+"));

		// The backend answers only requests signed with the manifest's secret, at the base URL.
		BackendStandIn backend = BackendStandIn.start("altimeter-secret");
		try
		{
			// The callback may run on another thread, so results pass through a blocking queue. An
			// error puts its Integer result code in, which then fails the instanceof check.
			final LinkedBlockingQueue<Object> result = new LinkedBlockingQueue<Object>();
			WebService.getAppSettings(ApiRequests.getAppSettings(), new ResultCallback()
			{
				@Override
				public void onSuccess(int resultCode, Object data)
				{
					result.add(data);
				}

				@Override
				public void onError(int resultCode, Exception e, String response)
				{
					result.add(Integer.valueOf(resultCode));
				}
			});
			// poll returns null after 20 seconds without an answer, which also fails the
			// assertion.
			assertTrue(result.poll(20, TimeUnit.SECONDS) instanceof AppSettings);
		}
		finally
		{
			backend.stop();
		}
	}

	@Test
	public void firstStartTakesUnitsFromLocaleAndLaterStartsKeepTheChoice() throws Exception
	{
		restart(Locale.US, true);
		// On a fresh install, the US locale gives unit system 2 together with metric false, and
		// Germany gives 1 with metric true.
		assertEquals(Integer.valueOf(2), settings().unitSystem.get());
		assertFalse(AltimeterViewModel.getAltimeterInstance().getSettingsViewModel().getUserSettings().metric.get());

		restart(Locale.GERMANY, true);
		assertEquals(Integer.valueOf(1), settings().unitSystem.get());
		assertTrue(AltimeterViewModel.getAltimeterInstance().getSettingsViewModel().getUserSettings().metric.get());

		// Kosovo has no three-letter country code
		restart(new Locale("sq", "XK"), true);
		// This locale must still lead to a completed start, with unit system 1.
		assertEquals(Integer.valueOf(1), settings().unitSystem.get());

		// setMetric(false) is stored, and the next restart keeps the preferences. So the German
		// locale does not override the choice, and the system stays 2 instead of the 1 a fresh
		// German start gives.
		settings().setMetric(false);
		restart(Locale.GERMANY, false);
		assertEquals(Integer.valueOf(2), settings().unitSystem.get());
	}

	private static GeneralSettings settings()
	{
		return AltimeterViewModel.getAltimeterInstance().getSettingsViewModel().getGeneralSettings();
	}

	/**
	 * Starts the app again as a new process would: the singletons are gone, the stored settings
	 * stay unless it is a fresh install.
	 */
	private static void restart(Locale locale, boolean freshInstall) throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		Locale.setDefault(locale);
		if( freshInstall )
		{
			// commit rather than apply, so the preferences are empty before onCreate reads them.
			PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
		}
		// Clearing the static instances makes onCreate build new ones, as a new process would.
		// Otherwise the old view model and its settings would be checked again.
		reset(ApplicationStatus.class, "instance");
		reset(ViewModel.class, "instance");
		app.onCreate();
	}
}
