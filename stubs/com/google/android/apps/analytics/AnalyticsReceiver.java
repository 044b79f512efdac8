package com.google.android.apps.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Plain stand-in of the old Google Analytics install-referrer receiver (an analytics service): it
 * logs the referrer of the broadcast to logcat, under the tag "GoogleAnalyticsTracker", and keeps
 * nothing.
 */
public class AnalyticsReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.i("GoogleAnalyticsTracker", "install referrer " + intent.getStringExtra("referrer"));
	}
}
