/*
 * First hands the intent to the Google Analytics receiver. Then, when a Google Analytics id is
 * configured, it opens a tracker session, records one page view for the install and dispatches it
 * before stopping the session. Debug mode turns on both tracker debugging and dry run for that
 * session. Any exception in the tracking part is only logged, so the broadcast never fails because
 * of it.
 */
package com.dradatro.android.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.analytics.AnalyticsReceiver;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.logging.AppLog;

/**
 * Broadcast Receiver to get the Install Referral URL from Google Play.
 * Forwards the broadcast to the Google Analytics receiver and reports the install as a page view.
 */
public class InstallRefererReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Google Analytics receiver
		AnalyticsReceiver fetchReferrer = new AnalyticsReceiver();
		fetchReferrer.onReceive(context, intent);

		String tag = ApplicationStatus.getInstance().getProjectConfiguration().getLogTag();
		
		try
		{
			String gaId = ApplicationStatus.getInstance().getGoogleAnalyticsId();
			boolean debug = ApplicationStatus.getInstance().getProjectConfiguration().isDebugMode();
			
			AppLog.debug(tag, "Google Analytics Id: " + gaId);
			// A null or empty id skips tracking. The referrer has already been forwarded above.
			if((gaId != null)&&(gaId.length() > 0))
			{
				AppLog.debug(tag, "Reporting App install to Google Analytics");
	
				GoogleAnalyticsTracker.getInstance().setDebug(debug);
				GoogleAnalyticsTracker.getInstance().setDryRun(debug);
				GoogleAnalyticsTracker.getInstance().startNewSession(gaId, context);
				// The install is reported as a virtual page path, and its feature set and branch
				// placeholders are passed to NetworkUtil.buildUrl.
				String pageUrl = NetworkUtil.buildUrl(context, "/apps/virtual/install/{app_feature_set}/{app_branch}");
				GoogleAnalyticsTracker.getInstance().trackPageView(pageUrl);
				// The queued hit is dispatched before stopSession ends the session.
				GoogleAnalyticsTracker.getInstance().dispatch();
				GoogleAnalyticsTracker.getInstance().stopSession();
			}
		}
		catch(Exception e)
		{
			AppLog.debug(tag, "Failed to track App install " + e.getMessage());
		}
	}
}
