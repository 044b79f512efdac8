/*
 * Base for sharing helpers that hold an Activity and pass sharing events on to an optional
 * SharingListener on the UI thread. It implements SharingListener itself. Each of onStateChanged,
 * onResult and onFailure wraps its event in a small Runnable and posts it through
 * activity.runOnUiThread, and does nothing while no listener is set. The Facebook login and
 * ShareAction flows take an onSuccess Runnable that their callback object runs when it completes.
 * Their error paths show dialogs through sibling Runnable classes, which read this class's
 * package-visible fields directly.
 */
package com.dradatro.android.common.util;

import android.app.Activity;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.facebook.FacebookDialogListener;
import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.twitter.ShareAction;
import com.dradatro.android.common.viewmodel.ViewModel;

public abstract class AbstractSharer implements SharingListener
{
	protected Activity activity;
	protected SharingListener listener;
	protected String logTag;
	protected final FacebookDialogListener facebookDialogListener;

	public AbstractSharer(Activity activity)
	{
		// The adapter's failure path posts an alert on this sharer's activity, and
		// ShareResultHandler hands this listener to the Facebook error dialog.
		this.facebookDialogListener = new FacebookDialogListener(new FacebookCallbackAdapter(this));
		this.activity = activity;
		// The tag is read once at construction and used by ShareResultHandler when it logs errors.
		this.logTag = ApplicationStatus.getInstance().getProjectConfiguration().getLogTag();
	}

	protected void postToFacebook(final Runnable onSuccess)
	{
		if (ViewModel.getInstance().getSettingsViewModel().getUserSettings().hasFacebookAccessToken())
		{
			FacebookHelper.getInstance().logout(activity, new FacebookRequestListener(this));
		}
		else if (!activity.isFinishing())
		{
			// Authorization is skipped once the activity is finishing. Otherwise
			// FacebookLoginListener runs onSuccess when login completes and shows the Facebook
			// alert on error.
			FacebookHelper.getInstance().authorize(activity, new FacebookLoginListener(this, onSuccess));
		}
	}

	protected void shareWith(ShareAction action, final Runnable onSuccess)
	{
		// A null action is ignored, so neither the callback nor onSuccess runs.
		if (action != null)
		{
			// The callback is attached before start, so a result raised while starting still
			// reaches ShareCallback.
			action.setCallback(new ShareCallback(this, onSuccess));
			action.start(activity);
		}
	}

	protected void showSharingError()
	{
		activity.runOnUiThread(new ShowSharingErrorRunnable(this));
	}

	protected void showFacebookError()
	{
		activity.runOnUiThread(new ShowAlertRunnable(this));
	}

	public void setListener(SharingListener listener)
	{
		this.listener = listener;
	}

	protected boolean checkNetwork()
	{
		if (!NetworkUtil.isNetworkAvailable(activity))
		{
			// Reports the failure on share target 4 with the localized message, which reaches the
			// listener on the UI thread. Callers should stop their share when this returns false.
			onFailure(4, activity.getString(CommonResources.network_unavailable));
			return false;
		}
		return true;
	}

	@Override
	public void onStateChanged(final int shareTarget)
	{
		// Events raised before setListener are dropped, not queued.
		if (listener != null)
		{
			activity.runOnUiThread(new NotifyStateRunnable(this, shareTarget));
		}
	}

	@Override
	public void onResult(final int shareTarget, final boolean success, final String data)
	{
		if (listener != null)
		{
			activity.runOnUiThread(new NotifyResultRunnable(this, shareTarget, success, data));
		}
	}

	@Override
	public void onFailure(final int shareTarget, final String data)
	{
		if (listener != null)
		{
			activity.runOnUiThread(new NotifyFailureRunnable(this, shareTarget, data));
		}
	}
}
