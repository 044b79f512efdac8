/*
 * Turns the outcome of a Facebook login dialog into a plain success or failure on an optional
 * FacebookResultListener. On completion it reads the token and expiry from the FacebookHelper
 * singleton, and stores them only if isLoggedIn holds. Every error or cancel path reports failure.
 */
package com.dradatro.android.common.facebook;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.logging.AppLog;

public class FacebookDialogListener implements DialogListener
{
	private FacebookResultListener listener = null;
	
	public FacebookDialogListener()
	{
		
	}
	
	public FacebookDialogListener(FacebookResultListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void onComplete(Bundle values)
	{
		String accessToken = FacebookHelper.getInstance().getAccessToken();
		Long accessExpires = FacebookHelper.getInstance().getAccessExpires();
		// isLoggedIn needs a non-empty token, an expiry and a stored renewal time in the user
		// settings.
		if (FacebookHelper.getInstance().isLoggedIn())
		{
			// Storing runs before onSuccess, so the settings already hold the new token when the
			// listener runs.
			FacebookHelper.storeAccessToken(accessToken, accessExpires);
			if (listener != null)
			{
				listener.onSuccess();
			}
		}
		else if (listener != null)
		{
			listener.onFailure();
		}
	}
	
	@Override
	public void onFacebookError(FacebookError e)
	{
		if (listener != null)
		{
			AppLog.error(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "Facebook Error Code: " + e.getErrorCode(), e);
			listener.onFailure();
		}
	}
	
	@Override
	public void onError(DialogError e)
	{
		if (listener != null)
		{
			listener.onFailure();
		}
	}
	
	@Override
	public void onCancel()
	{
		if (listener != null)
		{
			listener.onFailure();
		}
	}
}
