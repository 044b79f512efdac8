package com.dradatro.android.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * The device facts that the web service sends with each request.
 */
public class DeviceInfoUtil
{
	public static String getDeviceManufacturer()
	{
		return Build.MANUFACTURER;
	}

	public static String getDeviceModel()
	{
		return Build.MODEL;
	}

	public static String getOsVersion()
	{
		return Build.VERSION.RELEASE;
	}

	/**
	 * The device's Android id, which needs no permission.
	 */
	public static String getDeviceId(Context context)
	{
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Name, mobile country code and mobile network code of the network operator; empty parts when
	 * there is none.
	 */
	public static String[] getCarrierInfo(Context context)
	{
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String name = telephonyManager.getNetworkOperatorName();
		String operator = telephonyManager.getNetworkOperator();
		String mcc = "";
		String mnc = "";
		// The mobile country code is always the first three digits and the rest is the network
		// code, so "26201" gives "262" and "01". Shorter or missing values, as without a network,
		// leave both empty.
		if (operator != null && operator.length() >= 3)
		{
			mcc = operator.substring(0, 3);
			mnc = operator.substring(3);
		}
		// Always three entries, none of them null.
		return new String[] { name == null ? "" : name, mcc, mnc };
	}

	/**
	 * Screen size in pixels, such as "480x800".
	 */
	public static String getScreenPixels(Context context)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Follows the current orientation, so landscape gives 800x480 where portrait gives
		// 480x800.
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}
}
