package com.dradatro.android.common.util;

import java.util.Calendar;

/**
 * Stores a Calendar setting (the user's birthday) as its time in milliseconds. A Setting decodes
 * its default from Calendar.toString(), whose "time=" field holds those milliseconds too.
 */
public class CalendarMapper implements StringCodec<Calendar>
{

	@Override
	public String encode(Calendar value)
	{
		// Only the instant is kept. Time zone and locale are not stored.
		return String.valueOf(value.getTimeInMillis());
	}

	@Override
	public Calendar decode(String str)
	{
		Calendar calendar = Calendar.getInstance();
		int start = str.indexOf("time=");
		// Without "time=" the whole string is the number. With it, the digits and minus signs up
		// to the next other character are used, so "time=123456,areFieldsSet" gives "123456".
		String millis = start < 0 ? str : str.substring(start + 5).split("[^0-9-]", 2)[0];
		try
		{
			calendar.setTimeInMillis(Long.parseLong(millis));
		}
		catch (NumberFormatException e)
		{
			// unreadable values keep the current time
		}
		return calendar;
	}
}
