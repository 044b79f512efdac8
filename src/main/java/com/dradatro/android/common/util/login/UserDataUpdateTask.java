/*
 * Runnable that MeResponseListener posts to the UI thread.
 */
package com.dradatro.android.common.util.login;

import at.dradatro.server.comm.resources.data.user.UserData;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.viewmodel.User;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Copies profile fields from UserData into User, then saves the user; run on the UI thread.
 */
class UserDataUpdateTask implements Runnable
{
	final MeResponseListener listener;
	private final UserData userData;
	private final User user;
	
	UserDataUpdateTask(final MeResponseListener listener, final UserData userData, final User user)
	{
		this.listener = listener;
		this.userData = userData;
		this.user = user;
	}

	public void run()
	{
		// The birthday is read in GMT and its day, month and year are copied into a local-time
		// Calendar, so the calendar date stays the same in every time zone. For example, midnight
		// GMT on the 10th would read as the 9th in a zone five hours behind GMT, but is stored as
		// the 10th. The time-of-day fields stay at the current local time.
		if (userData.getBirthday() != null)
		{
			GregorianCalendar birthday = new GregorianCalendar();
			birthday.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
			birthday.setTimeInMillis(userData.getBirthday());
			
			Calendar localBirthday = Calendar.getInstance();
			localBirthday.set(Calendar.DAY_OF_MONTH, birthday.get(Calendar.DAY_OF_MONTH));
			localBirthday.set(Calendar.MONTH, birthday.get(Calendar.MONTH));
			localBirthday.set(Calendar.YEAR, birthday.get(Calendar.YEAR));
			user.birthday.setClean(localBirthday);
		}

		// The names are copied even when null, unlike the other fields, which keep their stored
		// value when the server sends null.
		user.firstName.setClean(userData.getFirstName());
		user.lastName.setClean(userData.getLastName());

		if (userData.getHeight() != null)
		{
			user.height.setClean(userData.getHeight());
		}

		if (userData.getWeight() != null)
		{
			user.weight.setClean(userData.getWeight());
		}
		
		if (userData.getAvatarUrl() != null)
		{
			user.avatarUrl.setClean(userData.getAvatarUrl());
		}
		
		if (userData.getUnit() != null)
		{
			user.unit.setClean(userData.getUnit());
		}

		// The listener saved before this task ran, so the user is saved again with these fields.
		ApplicationStatus.getInstance().getProjectConfiguration().onUserUpdated(listener.context);
	}
}
