package com.dradatro.android.common.util;

import java.text.DateFormat;
import java.util.Date;

public class DateUtil
{
	/**
	 * The date alone, in the default locale's medium style (e.g. May 17, 1990).
	 */
	public static String formatDate(Date date)
	{
		// A new formatter each call, so no DateFormat instance, which is not thread-safe, is
		// shared.
		return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
	}
}
