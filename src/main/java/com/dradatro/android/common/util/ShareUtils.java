package com.dradatro.android.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a text, or a text with an image, to the e-mail app or another app that takes ACTION_SEND.
 */
public class ShareUtils
{
	/**
	 * If no installed app takes ACTION_SEND, startActivity throws ActivityNotFoundException to the
	 * caller.
	 */
	public static void shareText(Activity activity, String subject, String text)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(intent);
	}

	/**
	 * Apps are matched against mimeType, so it should be the image's type, such as image/png.
	 */
	public static void shareImage(Activity activity, String subject, String text, Uri imageUri, String mimeType)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(mimeType);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.putExtra(Intent.EXTRA_STREAM, imageUri);
		activity.startActivity(intent);
	}
}
