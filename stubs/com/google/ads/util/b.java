package com.google.ads.util;

import android.util.Log;

/**
 * Plain stand-in for the old AdMob SDK's internal logger (an ad service, not rebuilt).
 */
public final class b
{
	public static void a(String message)
	{
		Log.d("Ads", message);
	}
}
