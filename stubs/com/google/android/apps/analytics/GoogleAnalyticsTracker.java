package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in of the old Google Analytics tracker (an analytics service): it logs the sessions,
 * page views and dispatches it is given to logcat, under the tag "GoogleAnalyticsTracker", and sends
 * nothing.
 */
public class GoogleAnalyticsTracker
{
	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	private boolean debug;
	private boolean dryRun;

	public static GoogleAnalyticsTracker getInstance()
	{
		return instance;
	}

	public void setDebug(boolean debug)
	{
		this.debug = debug;
	}

	public void setDryRun(boolean dryRun)
	{
		this.dryRun = dryRun;
	}

	public void startNewSession(String accountId, Context context)
	{
		Log.i(TAG, "session started, account " + accountId + (debug ? ", debug" : ""));
	}

	public void trackPageView(String page)
	{
		Log.i(TAG, "page view " + page);
	}

	/**
	 * The real tracker sends queued hits here; this only logs.
	 */
	public void dispatch()
	{
		Log.i(TAG, dryRun ? "dispatch (dry run)" : "dispatch");
	}

	public void stopSession()
	{
		Log.i(TAG, "session stopped");
	}
}
