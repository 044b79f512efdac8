/*
 * Turns a broadcast whose extras describe a notification into a posted system notification.
 * onReceive reads the title, subtitle, time, icons, target class and flags from fixed extra keys
 * and checks them in order. It can let the project's NotificationTransformer rewrite or cancel the
 * text. It then builds the notification with a tap intent and up to three action buttons made by
 * addAction. classForName turns class-name strings into classes for those intents.
 */
package com.dradatro.android.common.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.dradatro.android.common.ApplicationStatus;

/**
 * Builds and posts a single notification from intent extras; all notifications share tag
 * "dradatroNotification" and id 786, so a new one replaces the previous.
 */
public class NotificationReceiver extends BroadcastReceiver {
	/**
	 * Returns null for a null name or one that cannot be loaded; the stack-trace lookup puts this
	 * method's name into the error log entry.
	 */
	private Class<?> classForName (final String className)
	{
		Class<?> theClass = null;
		if (className != null)	
			try
			{
				theClass = Class.forName (className);
			}
			catch (ClassNotFoundException cnfe)
			{
				Log.e (ApplicationStatus.getInstance ().getProjectConfiguration ().getLogTag (),
					   getClass ().getName () + "::" + new Exception ().getStackTrace ()[0].getMethodName (),
					   cnfe);
			}
		return theClass;
	}
	
	/**
	 * Adds one action button only when the bundle holds a positive icon id, a non-empty title and
	 * a loadable class name under the given keys, and returns whether it was added. A missing int
	 * reads as 0, so an absent icon id skips the action. TargetApi(16) marks the use of
	 * Notification.Builder.addAction, which needs API 16.
	 */
	@TargetApi(16)
	private boolean addAction (final Notification.Builder builder,
							   final Context context,
							   final Bundle bundle,
							   final String iconIdKey,
							   final String titleKey,
							   final String classNameKey,
							   final String bundleKey)
	{
		boolean ok = false;
		final int iconId = bundle.getInt (iconIdKey);
		final String title = bundle.getString (titleKey);
		final String className = bundle.getString (classNameKey);

		if (iconId > 0 &&
			className != null &&
			title != null &&
			title.length () > 0)
		{
			final Class<?> actionClass = classForName (className);
			// The assignment inside the condition records success only when the class loaded.
			if (ok = null != actionClass)
			{
				Intent contentIntent = new Intent (context,
												   actionClass);
				// The tag and id are the same ones used to post the notification, so the target
				// activity has what it needs to cancel it.
				contentIntent.putExtra ("com.dradatro.android.common.notification.NotificationTag",
						 				"dradatroNotification");
				contentIntent.putExtra ("com.dradatro.android.common.notification.NotificationId",
						 				786);
				// The per-action bundle is passed on under the same common Bundle key the tap
				// intent uses; it is null when that key is absent.
				contentIntent.putExtra ("com.dradatro.android.common.notification.Bundle",
						 				bundle.getBundle (bundleKey));
				// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity at
				// the top of the task instead of stacking a new one, delivering the intent through
				// onNewIntent.
				contentIntent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				
				// A random request code from 0 to 9999 usually gives each PendingIntent its own
				// identity; with a shared code, FLAG_UPDATE_CURRENT would make intents for the
				// same class overwrite each other's extras.
				builder.addAction (iconId,
								   title,
										PendingIntent.getActivity (context,
																   (int) (Math.random () * 10000),
																   contentIntent,
																   PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			}
		}
				
		return ok;
	}

	/**
	 * Checks run in the order title, subtitle, small icon, content class. The first one that fails
	 * logs a warning and nothing is posted. For example, a broadcast with a title but an empty
	 * subtitle logs only the missing-text warning.
	 */
	@Override
	public void onReceive (final Context context, final Intent intent) {
		final NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final Bundle extras = intent.getExtras ();
		String title = extras.getString ("com.dradatro.android.common.notification.Title");
		String subtitle = extras.getString ("com.dradatro.android.common.notification.Subtitle");
		// Absent extras read as 0 or false, so a missing small icon id fails the smallIconId > 0
		// check and a missing vibrate flag means no vibration.
		final long when = extras.getLong  ("com.dradatro.android.common.notification.When");
		final int smallIconId = extras.getInt ("com.dradatro.android.common.notification.SmallIconId");
		final int largeIconId = extras.getInt ("com.dradatro.android.common.notification.LargeIconId");
		final String contentIntentClassName = extras.getString ("com.dradatro.android.common.notification.ContentIntentClassName");
		final boolean vibrate = extras.getBoolean ("com.dradatro.android.common.notification.Vibrate");
		final boolean updateOnAppearing = extras.getBoolean ("com.dradatro.android.common.notification.updateNotificationDataOnAppearing");
		
		if (title != null && title.length () > 0) {
			if (subtitle != null && subtitle.length () > 0) {
				if (smallIconId > 0) {
					// With no transformer configured the original text is used unchanged; a
					// transformer that returns null cancels the notification without any log
					// entry.
					if (updateOnAppearing) {
						NotificationTransformer transformer = ApplicationStatus.getInstance ().getProjectConfiguration ().getNotificationHandler ();
						if (transformer != null) {
							final NotificationContent notificationContent =
									transformer.transform (new NotificationContent (title, subtitle),
														   context);
							if (notificationContent == null)
								return;
							// The transformed text replaces the values read from the extras for
							// the rest of the method.
							subtitle = notificationContent.getSubtitle ();
							title = notificationContent.getTitle ();
						}
					}
					
					final Class<?> contentIntentClass = classForName (contentIntentClassName);
					if (null != contentIntentClass) { 
						Intent contentIntent = new Intent (context,
														   contentIntentClass);
						// Tapping delivers the ContentIntentBundle extra to the target activity
						// under the common Bundle key.
						contentIntent.putExtra ("com.dradatro.android.common.notification.Bundle",
												extras.getBundle ("com.dradatro.android.common.notification.ContentIntentBundle"));
						contentIntent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
						final PendingIntent pi = 
								PendingIntent.getActivity (context,
														   (int)(Math.random () * 10000),
														   contentIntent,
														   PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		
						// When decoding yields null, the check below leaves the notification
						// without a large icon.
						Bitmap icon = BitmapFactory.decodeResource (context.getResources (),
																	largeIconId);
		
						// Builder
		
						final Notification.Builder
								builder = new Notification.Builder (context);
						// since Android 8 a notification is shown only in a channel
						if (Build.VERSION.SDK_INT >= 26) {
							// Creating a channel whose id already exists does not add a second
							// one, so repeating this on every broadcast keeps a single channel
							// named after the app label.
							notificationManager.createNotificationChannel (new NotificationChannel ("dradatroNotification",
									context.getApplicationInfo ().loadLabel (context.getPackageManager ()),
									NotificationManager.IMPORTANCE_DEFAULT));
							builder.setChannelId ("dradatroNotification");
						}
		
						builder.setContentTitle (title);
						builder.setContentText (subtitle);
						builder.setContentIntent (pi);
						builder.setSmallIcon (smallIconId);
						builder.setWhen (when);
						builder.setAutoCancel (true);
						
						if (icon != null)
							builder.setLargeIcon (icon);

						// Action 1
						addAction (builder,
								   context,
								   extras,
								   "com.dradatro.android.common.notification.Action1IconId",
								   "com.dradatro.android.common.notification.Action1Title",
								   "com.dradatro.android.common.notification.Action1IntentClassName",
								   "com.dradatro.android.common.notification.Action1IntentBundle");
		
						// Action 2
						addAction (builder,
								   context,
								   extras,
								   "com.dradatro.android.common.notification.Action2IconId",
								   "com.dradatro.android.common.notification.Action2Title",
								   "com.dradatro.android.common.notification.Action2IntentClassName",
								   "com.dradatro.android.common.notification.Action2IntentBundle");
		
						// Action 3
						addAction (builder,
								   context,
								   extras,
								   "com.dradatro.android.common.notification.Action3IconId",
								   "com.dradatro.android.common.notification.Action3Title",
								   "com.dradatro.android.common.notification.Action3IntentClassName",
								   "com.dradatro.android.common.notification.Action3IntentBundle");
		
						// Build notification content
						Notification notification = builder.build ();
		
						// Vibration is OR-ed into the built notification's defaults, keeping any
						// defaults already set there.
						if (vibrate)
							notification.defaults |= Notification.DEFAULT_VIBRATE;
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						
						notificationManager.notify ("dradatroNotification",
													786,
													notification);
					} else
						Log.w (ApplicationStatus.getInstance ().getProjectConfiguration ().getLogTag (),
								"Cannot construct notification without content intent class.");
				
				} else
					Log.w (ApplicationStatus.getInstance ().getProjectConfiguration ().getLogTag (),
							"Cannot construct notification without small icon.");
			} else
				Log.w (ApplicationStatus.getInstance ().getProjectConfiguration ().getLogTag (),
						"Cannot construct notification without text.");
		} else
			Log.w (ApplicationStatus.getInstance ().getProjectConfiguration ().getLogTag (),
					"Cannot construct notification without title.");
	}
}
