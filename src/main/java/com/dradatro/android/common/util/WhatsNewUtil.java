/*
 * Checks whether the installed app is newer than the version code recorded in general settings,
 * and launches either the what's-new screen or the main activity. When there are models,
 * startWhatsNew stores the current version code before launching WhatsNewActivity, so isAppUpdated
 * returns false on later checks until the next update. The what's-new screen receives the models,
 * the main activity's class name, and the first-run and logo flags as intent extras.
 */
package com.dradatro.android.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dradatro.android.common.ui.activities.WhatsNewActivity;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.common.viewmodel.WhatsNewViewModel;

import java.util.ArrayList;
import java.util.Vector;

public class WhatsNewUtil
{
	public static boolean isAppUpdated(Context context)
	{
		boolean appUpdated = false;
		try
		{
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			int currentVersionCode = info.versionCode;
			// Only a stored code lower than the installed one counts. For example, 41 stored with
			// 42 installed gives true, while an equal or higher stored code gives false.
			if (ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().versionCode.get() < currentVersionCode)
			{
				appUpdated = true;
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}

		// If the package lookup fails, the method reports no update.
		return appUpdated;
	}

	public static void startWhatsNew(Activity activity, Vector<WhatsNewViewModel> whatsNewModels, Class<?> mainActivityClass,
			boolean firstRun)
	{
		// Delegates with showLogo set to false.
		startWhatsNew(activity, whatsNewModels, mainActivityClass, firstRun, false);
	}

	public static void startWhatsNew(Activity activity, Vector<WhatsNewViewModel> whatsNewModels, Class<?> mainActivityClass,
			boolean firstRun, boolean showLogo)
	{
		// Null or empty models skip the what's-new screen and go straight to the main activity.
		// The stored version code is then left unchanged.
		if (whatsNewModels != null && !whatsNewModels.isEmpty())
		{
			try
			{
				PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
				int versionCode = info.versionCode;
				// Storing the code here marks the update as seen before the screen is even
				// started.
				ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().versionCode.set(versionCode);
			}
			catch (PackageManager.NameNotFoundException e)
			{
			}

			Intent intent = new Intent(activity.getApplicationContext(), WhatsNewActivity.class);
			// The models are Parcelable, so they travel as a parcelable list.
			intent.putParcelableArrayListExtra("whatsNew", new ArrayList<WhatsNewViewModel>(whatsNewModels));
			if (mainActivityClass != null)
			{
				// Without a main class this extra is left out.
				intent.putExtra("class", mainActivityClass.getCanonicalName());
			}
			intent.putExtra("fr", firstRun);
			intent.putExtra("showLogo", showLogo);
			activity.startActivity(intent);
		}
		else
		{
			// The main activity is started from the calling activity with no extras.
			Intent i = new Intent(activity, mainActivityClass);
			activity.startActivity(i);
		}
	}
}
