package com.dradatro.android.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.ProjectConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Network state, downloads and the placeholders of the app's web links.
 */
public class NetworkUtil
{
	/**
	 * Host of the apps' web pages, filled into {base_url}.
	 */
	private static final String BASE_URL = "www.peakview.example";

	public static int getSdkVersion()
	{
		return Build.VERSION.SDK_INT;
	}

	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
		// Connecting counts as available, so this is true before the connection is complete.
		return (netInfo != null && netInfo.isConnectedOrConnecting());
	}

	/**
	 * Fills {base_url}, {platform}, {app_branch} (the app identifier) and {app_feature_set} ("pro"
	 * or "lite") of the running app into the given link.
	 */
	public static String buildUrl(Context context, String url)
	{
		ProjectConfiguration configuration = ApplicationStatus.getInstance().getProjectConfiguration();
		// replace changes every occurrence. Placeholders not in the link are skipped. A premium
		// app turns "{base_url}/{app_feature_set}" into the host followed by "/pro".
		return url.replace("{base_url}", BASE_URL)
				.replace("{platform}", "android")
				.replace("{app_branch}", configuration.getAppIdentifier())
				.replace("{app_feature_set}", configuration.isPremium() ? "pro" : "lite");
	}

	/**
	 * Downloads the page at the given URL as text; null when it cannot be read.
	 */
	public static String getStringFromUrl(Context context, String url)
	{
		try
		{
			URLConnection connection = new URL(url).openConnection();
			// The app's own user agent goes with the request.
			connection.setRequestProperty("User-Agent", ApplicationStatus.getInstance().getProjectConfiguration().getUserAgent(context));
			InputStream in = connection.getInputStream();
			try
			{
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Reads in 4 KB chunks until end of stream (-1).
				for (int n = in.read(buffer); n != -1; n = in.read(buffer))
				{
					out.write(buffer, 0, n);
				}
				// Always decoded as UTF-8, whatever charset the response declares.
				return out.toString("UTF-8");
			}
			finally
			{
				// Closed whether reading succeeds or throws.
				in.close();
			}
		}
		catch (IOException e)
		{
			// Any IOException, a malformed URL included, gives null.
			Log.e("NetworkUtil", "getStringFromUrl, " + url, e);
			return null;
		}
	}

	/**
	 * Downloads and decodes the image at the given URL; null when it cannot be read.
	 */
	public static Drawable getDrawableFromUrl(String url)
	{
		try
		{
			// Unlike getStringFromUrl, no user agent is set here.
			InputStream in = new URL(url).openStream();
			try
			{
				// Also null when the data is not a decodable image.
				return Drawable.createFromStream(in, url);
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			Log.e("NetworkUtil", "getDrawableFromUrl, " + url, e);
			return null;
		}
	}

	/**
	 * True when a converter was given arguments.
	 */
	public static boolean hasArgs(Object... args)
	{
		// A null array, passed explicitly, counts as no arguments.
		return (args != null && args.length > 0);
	}

	/**
	 * True when the validation errors hold the given message key.
	 */
	public static boolean containsError(String[] errors, String error)
	{
		// errors and error must not be null. Null entries in errors are allowed.
		for (String e : errors)
		{
			if (error.equals(e))
			{
				return true;
			}
		}
		return false;
	}
}
