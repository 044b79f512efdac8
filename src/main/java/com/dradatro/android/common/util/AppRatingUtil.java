/*
 * Records the outcome of an app-rating prompt in the shared general settings, and reports it
 * through the Flurry reporter when the analytics type is -1. A rating stores the current time,
 * disables further prompts and keeps the current version's sortOrder. A denial only disables
 * prompts.
 */
package com.dradatro.android.common.util;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.analytics.flurry.FlurryReporter;
import com.dradatro.android.common.viewmodel.GeneralSettings;
import com.dradatro.android.common.viewmodel.ViewModel;

import java.util.Date;

public abstract class AppRatingUtil
{
	public static void onRated(int sessionsSinceLastDialog)
	{
		// Only analytics type -1 reports the event; the cast assumes that type's reporter is a
		// FlurryReporter.
		if (ApplicationStatus.getInstance().getProjectConfiguration().getAnalyticsType() == -1)
		{
			((FlurryReporter) ApplicationStatus.getInstance().getProjectConfiguration().getSessionConfig())
					.trackReviewRequest("Rate", sessionsSinceLastDialog);
		}

		GeneralSettings generalSettings = ViewModel.getInstance().getSettingsViewModel().getGeneralSettings();
		// The timestamp is in epoch milliseconds.
		generalSettings.appRatingTimestamp.set(new Date().getTime());
		generalSettings.appRatingEnabled.set(false);
		// The sortOrder of the current version info is kept as the rated version.
		generalSettings.appRatingRatedVersionCode.set(ApplicationStatus.getInstance().getVersionInfo().sortOrder);
	}

	public static void onRatingDenied(int sessionsSinceLastDialog)
	{
		if (ApplicationStatus.getInstance().getProjectConfiguration().getAnalyticsType() == -1)
		{
			((FlurryReporter) ApplicationStatus.getInstance().getProjectConfiguration().getSessionConfig())
					.trackReviewRequest("Denied", sessionsSinceLastDialog);
		}

		// Unlike onRated, no timestamp or version is stored on denial.
		ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().appRatingEnabled.set(false);
	}
}
