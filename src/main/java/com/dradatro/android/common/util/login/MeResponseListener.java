/*
 * Handles a successful "me" response by copying profile fields into the shared User, saving it,
 * and queuing the server's messages for display. Country code, gender and the connection flag are
 * set here, while birthday, names and body data are copied by a UserDataUpdateTask posted to the
 * Activity's UI thread, which saves the user again. The promotion and each notification become
 * MessageQueue items, and a non-null promotion's branding is stored. Errors are ignored.
 */
package com.dradatro.android.common.util.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import at.dradatro.server.comm.resources.data.notifications.Notification;
import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;
import at.dradatro.server.comm.resources.data.user.MeResponse;
import at.dradatro.server.comm.resources.data.user.UserData;
import at.dradatro.server.comm.resources.data.user.UserSettings;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.BrandingManager;
import com.dradatro.android.common.util.NetworkUtil;
import com.dradatro.android.common.util.MessageQueue;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.callback.ResultCallback;

import java.util.List;

public class MeResponseListener implements ResultCallback
{
	/**
	 * Package-visible so that UserDataUpdateTask can pass the same context to onUserUpdated.
	 */
	Context context;
	
	public MeResponseListener(Context context)
	{
		this.context = context;
	}

	/**
	 * Errors are deliberately ignored; the user keeps the data it already has.
	 */
	@Override
	public void onError(int pId, Exception pException, String pMessage)
	{
	}

	@Override
	public void onSuccess(int pId, Object pObject)
	{
		if (pObject instanceof MeResponse)
		{
			User user = ApplicationStatus.getInstance().getProjectConfiguration().getUser();
			// Country code, gender and settings are each guarded against null, but the user info
			// and user data objects are used without a check.
			UserData userData = ((MeResponse)pObject).getUserInfo().getUserData();

			if (userData.getCountryCode() != null)
			{
				user.countryCode.setClean(userData.getCountryCode());
			}
			
			// The profile fields are copied only when the context is an Activity, because that
			// provides runOnUiThread; with any other context they are not updated.
			if (this.context != null && this.context instanceof Activity)
			{
				((Activity)context).runOnUiThread(new UserDataUpdateTask(this, userData, user));
			}
			if (userData.getGender() != null)
			{
				// Gender is stored in lower case, so "Male" is stored as "male".
				user.gender.setClean(userData.getGender().toLowerCase());
			}
			
			UserSettings userSettings = ((MeResponse)pObject).getUserInfo().getUserSettings();
			if (userSettings != null && userSettings.getJalriNoConnected() != null)
			{
				user.isJalriNoConnected.set(userSettings.getJalriNoConnected());
			}
			
			if (this.context != null && this.context instanceof Activity)
			{
				// Saving here covers the fields set in this method; the posted task saves again
				// for its own fields.
				ApplicationStatus.getInstance().getProjectConfiguration().onUserUpdated((Activity)this.context);
			}
			
			// promotions
			RedeemPromoCodeResponse promotion = ((MeResponse)pObject).getPromotion();
			// Called even when the promotion is null, so the configuration must accept null.
			ApplicationStatus.getInstance().getProjectConfiguration().onPromoCodeRedeemed(promotion);
			
			// notifications
			final List<Notification> notifications= ((MeResponse)pObject).getNotifications();
			if(notifications!=null)
			{
				AppLog.debug(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "LoginNetworkListener::onSuccess : " + notifications.size() + " notifications received");
				
				for(Notification currentNotification : notifications)
				{
					// "text/html" notifications become link items whose content is fetched from
					// the notification URL; any other type becomes an icon item with an image
					// downloaded from its image URL.
					if("text/html".equals(currentNotification.getNotificationType()))
					{
						// Each notification needs its own network fetch, and they are made one
						// after another on the thread that runs this callback.
						String content = NetworkUtil.getStringFromUrl(ViewModel.getInstance().getApplicationContext(), currentNotification.getNotificationUrl());
						MessageQueue.getInstance().addLinkItem(currentNotification.getNotificationTitle(), content);
					}
					else
					{
						Drawable icon = NetworkUtil.getDrawableFromUrl(currentNotification.getNotificationImageUrl());
						MessageQueue.getInstance().addIconItem(ViewModel.getInstance().getApplicationContext(), currentNotification.getNotificationTitle(), currentNotification.getNotificationText(), currentNotification.getActionLinkName(), currentNotification.getActionLink(), icon);
					}
				}
			}
			else
			{
				AppLog.debug(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "LoginNetworkListener::onSuccess, no notifications received");
			}
			
			// The welcome text is queued and the branding is stored only when a promotion exists.
			if (promotion != null)
			{
				MessageQueue.getInstance().addTextItem(promotion.getWelcomeTitle(), promotion.getWelcomeMessage());
				
				//Store branding
				BrandingManager.getInstance(ViewModel.getInstance().getApplicationContext()).storeBranding(promotion.getBranding());
			}
			
			// Marks the user clean at the end, after all the setClean calls above.
			user.setClean();
		}
	}
}
