/*
 * Result callback for login requests that writes the server's user id and credentials into the
 * shared User, saves it, and then decides what the calling Activity does next. On success it may
 * record a first-time login, sets the login type and token fields, runs onFinished, fires a
 * UserChangedEvent when the id changed, and then finishes, tracks, or moves on from the Activity
 * depending on the constructor flags. On error it runs onFinished and, if the subclass allows it,
 * shows an error dialog on the UI thread. Subclasses provide the dialog switch and the extras for
 * the main-activity Intent.
 */
package com.dradatro.android.common.util.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;
import com.dradatro.android.common.util.PackageUtil;
import com.dradatro.android.common.util.WhatsNewUtil;
import com.dradatro.android.common.util.event.EventManager;
import com.dradatro.android.common.util.event.UserChangedEvent;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.common.util.analytics.flurry.FlurryReporter;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.webservice.callback.ResultCallback;

public abstract class LoginNetworkListener implements ResultCallback
{
	private final String email;
	private final String password;
	private final String fbAccessToken;
	
	private final boolean rtLogin;
	private final boolean checkDb;
	private final boolean returnResult;
	private final boolean startActivity;
	private final long fbAccessTokenExpirationDate;
	private final Context context;
	
	public LoginNetworkListener(Context context, String email, String password, String fbAccessToken, long fbAccessTokenExpirationDate, boolean checkDb, boolean rtLogin, boolean returnResult, boolean startActivity)
	{
		this.context = context;
		this.email = email;
		this.password = password;
		this.fbAccessToken = fbAccessToken;
		this.checkDb = checkDb;
		this.rtLogin = rtLogin;
		this.returnResult = returnResult;
		this.fbAccessTokenExpirationDate = fbAccessTokenExpirationDate;
		this.startActivity = startActivity;
	}
	
	/**
	 * Checked only in onError; returning false suppresses both hiding the progress dialog and the
	 * error dialog.
	 */
	protected abstract boolean doShowErrorDialog();
	/**
	 * Called only when the main activity is started directly; the what's-new path does not receive
	 * these extras.
	 */
	protected abstract void putExtras(Intent intent);
	
	/**
	 * A null activity only logs a message. Otherwise the main activity, or the what's-new screen
	 * leading to it when the app was updated, is started and the current activity is finished with
	 * RESULT_OK.
	 */
	private void startMainActivity(Activity activity)
	{
		if (activity == null)
		{
			AppLog.debug(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "LoginNetworkListener::startMainActivity, activity == null");
		}
		else
		{
			Class nextActivity = ApplicationStatus.getInstance().getProjectConfiguration().getMainActivityClass();
			if (WhatsNewUtil.isAppUpdated(this.context))
			{
				WhatsNewUtil.startWhatsNew(activity, ApplicationStatus.getInstance().getProjectConfiguration().getWhatsNewViewModels(this.context), nextActivity, true);
			}
			else
			{
				Intent startingIntent = new Intent(activity, nextActivity);
				// FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance of the main activity,
				// closing activities above it, instead of stacking a new one.
				startingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				putExtras(startingIntent);
				activity.startActivity(startingIntent);
			}
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
	

	@Override
	public void onSuccess(int pId, Object pObject)
	{
		// Read before the type check, so the user is fetched even when the response is not a login
		// response.
		User user = ApplicationStatus.getInstance().getProjectConfiguration().getUser();
		
		if (pObject instanceof LoginUserResponse)
		{
			// A logged-in user id of -1 marks the first login, so the login is tracked only then,
			// together with whether a given service package is installed.
			if (context != null && ApplicationStatus.getInstance().getProjectConfiguration().getLoggedInUserId() == -1)
			{
				// Only log reasons for first login
				FlurryReporter flurryReporter = (FlurryReporter) ApplicationStatus.getInstance().getProjectConfiguration().getSessionConfig();
				flurryReporter.trackLogin(rtLogin, PackageUtil.isServiceInstalled(context, 
						"com.facebook.katana", "com.facebook.katana.platform.TokenRefreshService"));
			}
			
			long serverId = ((LoginUserResponse) pObject).getUserId();
			// The previous id is captured before it is overwritten so that a change can be
			// detected. For example, old id 5 and server id 5 fire no event, while old id 5 and
			// server id 7 fire one.
			long oldId = user.id.get();
			
			user.id.set(serverId);
			// A null email or password leaves the stored value unchanged, which supports logins
			// that provide only a token.
			if (email != null)
				user.email.set(email);
			
			if (password != null)
				user.password.set(password);
			
			// rtLogin sets login type 1 and leaves the token fields alone; otherwise the access
			// token and its expiry are stored and the type becomes 2.
			if (rtLogin)
			{
				user.loginType.set(1);
			}
			else
			{
				user.fbAccessToken.set(fbAccessToken);
				user.fbAccessTokenExpirationTime.set(fbAccessTokenExpirationDate);
				user.loginType.set(2);
			}
			
			// The user is saved and onFinished runs before the event, so synchronous listeners of
			// UserChangedEvent see the new id already saved.
			ApplicationStatus.getInstance().getProjectConfiguration().onUserUpdated(this.context);
			onFinished();
			
			if (oldId != serverId)
			{
				EventManager.getInstance().fire(new UserChangedEvent(serverId));
			}
		}
		// This navigation runs for any success result, not only for a LoginUserResponse, as long
		// as the context is an Activity.
		if (this.context instanceof Activity)
		{
			Activity activity = (Activity) this.context;
			// returnResult takes precedence: the activity is finished with RESULT_OK and neither
			// checkDb nor startActivity is looked at.
			if (this.returnResult)
			{
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
			else
			{
				// With checkDb set, the activity is only tracked and the main activity is never
				// started; startActivity matters only when checkDb is false.
				if (this.checkDb)
				{
					ApplicationStatus.getInstance().getProjectConfiguration().trackActivity(activity);
				}
				
				if ( !this.checkDb )
				{
					if (this.startActivity)
					{
						startMainActivity(activity);
					}
				}
			}
		}
	}

	@Override
	public void onError(int pId, Exception pException, String pMessage)
	{
		// Runs before any dialog and whether or not a dialog is shown, so subclasses can always
		// release their state.
		onFinished();
		
		// Error code is in pId.
		if (doShowErrorDialog() && this.context != null && this.context instanceof DradatroBaseFragmentActivity)
		{
			DradatroBaseFragmentActivity activity = (DradatroBaseFragmentActivity) this.context;
			// Called on the callback's current thread, before the dialog task is posted to the UI
			// thread.
			activity.hideProgressDialog();
			activity.runOnUiThread(new LoginErrorDialogTask(this, pId, activity));
		}
	}
	
	/**
	 * No-op hook; subclasses override it to react when a login attempt ends, on both success and
	 * error.
	 */
	protected void onFinished()
	{
		
	}
}
