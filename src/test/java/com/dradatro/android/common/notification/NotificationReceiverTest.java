/*
 * Sends broadcasts to NotificationReceiver with the notification's content in extras under a
 * common key prefix, then reads back what the notification manager was given. A broadcast whose
 * content activity class cannot be found posts nothing. One whose second action names a missing
 * class still posts, with that action left out. The posted notification is looked up by the tag
 * and id the receiver uses.
 */
package com.dradatro.android.common.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.R;
import com.dradatro.android.altimeter.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * A notification broadcast to the manifest's receiver posts a notification from its extras, with the
 * actions whose class exists.
 */
@RunWith(ProjectTestRunner.class)
public class NotificationReceiverTest
{
	/**
	 * Every extra name is this prefix followed by the field name.
	 */
	private static final String KEY = "com.dradatro.android.common.notification.";

	@Test
	public void broadcastPostsNotificationWithTitleAndActions()
	{
		Application app = RuntimeEnvironment.getApplication();
		ShadowNotificationManager notifications = Shadows.shadowOf((NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE));
		app.sendBroadcast(notification("Summit reached").putExtra(KEY + "ContentIntentClassName", "no.such.Activity"));
		// Idling the main looper lets the broadcast reach the receiver before the check.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// The content intent's class does not exist, so nothing is posted at all.
		assertEquals(0, notifications.size());

		app.sendBroadcast(notification("Summit reached").putExtra(KEY + "Action2IntentClassName", "no.such.Activity"));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Notification posted = notifications.getNotification("dradatroNotification", 786);
		assertEquals("Summit reached", posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("2962 m", posted.extras.getString(Notification.EXTRA_TEXT));
		// Only the first action remains, because the second names a class that does not exist.
		assertEquals(1, posted.actions.length);
		assertEquals("Share", posted.actions[0].title);
		assertEquals(MainActivity.class.getName(), Shadows.shadowOf(posted.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(MainActivity.class.getName(), Shadows.shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
		// the targeted SDK takes only pending intents that say whether they are mutable
		assertTrue(Shadows.shadowOf(posted.contentIntent).isImmutable());
	}

	/**
	 * Builds a full broadcast: title, subtitle as the text, small icon, content activity, and two
	 * actions of icon, title and class, of which the second has no class yet.
	 */
	private static Intent notification(String title)
	{
		return new Intent(RuntimeEnvironment.getApplication(), NotificationReceiver.class)
				.putExtra(KEY + "Title", title)
				.putExtra(KEY + "Subtitle", "2962 m")
				.putExtra(KEY + "SmallIconId", R.drawable.gps_on)
				.putExtra(KEY + "ContentIntentClassName", MainActivity.class.getName())
				.putExtra(KEY + "Action1IconId", R.drawable.gps_on)
				.putExtra(KEY + "Action1Title", "Share")
				.putExtra(KEY + "Action1IntentClassName", MainActivity.class.getName())
				.putExtra(KEY + "Action2IconId", R.drawable.gps_on)
				.putExtra(KEY + "Action2Title", "Later");
	}
}
