package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Plain stand-in of the Flurry analytics agent (an analytics service): it logs the sessions and
 * events it is given to logcat, under the tag "FlurryAgent", and sends nothing.
 */
public final class FlurryAgent
{
	private static final String TAG = "FlurryAgent";

	private FlurryAgent()
	{
	}

	/**
	 * Only logs, where the real agent starts a session and reports it.
	 */
	public static void onStartSession(Context context, String apiKey)
	{
		log("session started, key " + apiKey);
	}

	public static void onEndSession(Context context)
	{
		log("session ended");
	}

	public static void logEvent(String eventName)
	{
		log(eventName);
	}

	public static void logEvent(String eventName, Map<String, String> parameters)
	{
		log(eventName + " " + parameters);
	}

	private static void log(String message)
	{
		if( f.logEnabled )
		{
			Log.i(TAG, message);
		}
	}
}
