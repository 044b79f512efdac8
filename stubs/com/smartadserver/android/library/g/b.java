package com.smartadserver.android.library.g;

import android.util.Log;

/**
 * Plain stand-in for the SmartAdServer SDK's logger (an ad service, not rebuilt): writes to the
 * Android log.
 */
public final class b
{
	private static final String TAG = "SmartAdServer";

	public static void a(String tag, String message)
	{
		Log.d(tag, message);
	}

	public static void b(String message)
	{
		Log.e(TAG, message);
	}
}
