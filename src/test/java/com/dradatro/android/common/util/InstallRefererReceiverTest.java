package com.dradatro.android.common.util;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;

import com.dradatro.android.ProjectTestRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

/**
 * Play's install referrer broadcast reaches the manifest's receiver, which hands it to Analytics and
 * reports the install as a page view of the app's edition and branch.
 */
@RunWith(ProjectTestRunner.class)
public class InstallRefererReceiverTest
{
	@Test
	public void referrerBroadcastReportsTheInstallOfThisEdition()
	{
		ShadowLog.clear();
		// setPackage limits the broadcast to this app's own receivers.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
				.setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("referrer", "utm_source=promo"));
		// Idling delivers the broadcast to the receiver.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalyticsTracker"))
		{
			logged.add(item.msg);
		}
		// The whole sequence is checked in order. The referrer is handed over first, the page view
		// names the edition and the app, and dispatch comes before the session stops.
		assertEquals("[install referrer utm_source=promo, session started, account UA-0000000-0, page view /apps/virtual/install/lite/altimeter, "
				+ "dispatch, session stopped]", logged.toString());
	}
}
