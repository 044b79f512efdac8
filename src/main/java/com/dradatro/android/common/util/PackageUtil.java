/*
 * Asks the PackageManager whether another app's package, or a named service inside it, is present
 * on the device.
 */
package com.dradatro.android.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class PackageUtil
{
	public static boolean isServiceInstalled(Context context, String packageName, String serviceName)
	{
		// A null context gives false instead of throwing. isPackageInstalled has no such check.
		if (context == null)
		{
			return false;
		}

		Intent intent = new Intent();
		// An explicit component intent resolves only to that exact service, so resolveService
		// returns null when the service is absent.
		intent.setClassName(packageName, serviceName);

		return canResolveIntent(context, intent);
	}

	private static boolean canResolveIntent(Context context, Intent intent)
	{
		return (context.getPackageManager().resolveService(intent, 0) != null);
	}

	public static boolean isPackageInstalled(Context context, String packageName)
	{
		PackageManager pm = context.getPackageManager();

		try
		{
			// Only the thrown NameNotFoundException signals absence. The returned info is not
			// used.
			pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
			return true;
		}
		catch (PackageManager.NameNotFoundException nnfe)
		{
			return false;
		}
	}
}
