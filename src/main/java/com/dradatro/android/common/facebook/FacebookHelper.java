package com.dradatro.android.common.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import at.dradatro.server.comm.resources.data.socialmedia.SocialMediaPostActivityRequest;
import at.dradatro.server.comm.resources.data.socialmedia.SocialMediaPostResponse;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.common.util.gson.CalendarDeserializer;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.MessageConverter;
import com.dradatro.android.webservice.WebService;
import com.dradatro.android.webservice.callback.ResultCallback;

import java.util.Calendar;

/**
 * The facebook login/logout and routines for posting facebook activities.
 *
 */
public class FacebookHelper
{
	/**
	 * The default facebook permissions used for login.
	 * 
	 */
	public static final String[] DEFAULT_PERMISSIONS = { "publish_stream", "email", "user_about_me", "user_birthday", "user_location" };
	
	/**
	 * Time period between a refresh of the facebook token
	 */
	public static long TOKEN_RENEWAL_INTERVAL = 12 * 60 * 60 * 1000L; // 12 hours
	
	/**
	 * Created lazily on first getInstance call; there is no locking, so the first call should
	 * happen on one thread.
	 */
	private static FacebookHelper instance = null;
	
	private Facebook facebook;
	private final AsyncFacebookRunner asyncRunner;
	
	/**
	 * Returns the singleton instance of the facebook helper.
	 * 
	 * @return the singleton instance
	 */
	public static FacebookHelper getInstance()
	{
		// Unsynchronized check, so two threads racing here could each build a helper with its own
		// Facebook session.
		if (instance == null)
		{
			instance = new FacebookHelper();
		}
		return instance;
	}
	
	private FacebookHelper()
	{
		// The app id is fixed once here; changing the test-app setting later has no effect until
		// the process restarts.
		if (ApplicationStatus.getInstance().getProjectConfiguration().useFacebookTestApp())
		{
			facebook = new Facebook(ApplicationStatus.getInstance().getProjectConfiguration().getFacebookLoginId());
		}
		else
		{
			facebook = new Facebook(ApplicationStatus.getInstance().getProjectConfiguration().getFacebookAppId());
		}
		asyncRunner = new AsyncFacebookRunner(facebook);
	}
	
	/**
	 * Returns a Facebook instance.
	 * 
	 * @return a Facebook instance
	 */
	public Facebook getFacebook()
	{
		return facebook;
	}
	
	/**
	 * Returns the AsyncFacebookRunner.
	 * 
	 * @return /me is accessed by the AsyncFacebookRunner
	 */
	public AsyncFacebookRunner getAsyncRunner()
	{
		return asyncRunner;
	}
	
	/**
	 * Initiates a facebook loguin with the default permissions
	 * 
	 * @param activity the current activity
	 * @param listener a listener for authorization events
	 */
	public void authorize(Activity activity, DialogListener listener)
	{
		// Request code 100 is what onAuthorizeResult must see again so the Facebook SDK can match
		// the result to this login.
		facebook.authorize(activity, DEFAULT_PERMISSIONS, 100, listener);
	}
	
	/**
	 * Initiates a facebook loguin with the given permissions
	 * 
	 * @param activity the current activity
	 * @param listener a listener for authorization events
	 * @param permissions An array of permission strings for which the app will request for. 
	 */
	public void authorizeWithPermissions(Activity activity, DialogListener listener, String[] permissions)
	{
		facebook.authorize(activity, permissions, 100, listener);
	}
	
	/**
	 * Should be called from the activity that started the login. 
	 * 
	 * @param requestCode - An integer request code of the login activity.
	 * @param resultCode - An integer result code returned by the child activity through its setResult
	 * @param data - An Intent, which can return result data to the caller (various data can be attached to Intent "extras".
	 */
	public void onAuthorizeResult(int requestCode, int resultCode, Intent data)
	{
		// Must receive the same request code that authorize used, or the SDK ignores the result
		// and the listener is never called.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}
	
	/**
	 * Stores the access token and its expiration time in the facebook session
	 * 
	 * @param accessToken
	 * @param accessExpires
	 */
	public void saveAccessToken(String accessToken, Long accessExpires)
	{
		facebook.setAccessToken(accessToken);
		facebook.setAccessExpires(accessExpires);
	}
	
	/**
	 * Gets the access token given back by facebook after the login.
	 * 
	 * @return the access token given back by facebook after the login
	 */
	public String getAccessToken()
	{
		return facebook.getAccessToken();
	}
	
	/**
	 * Gets the expiration time of the access token given back by facebook after the login.
	 * 
	 * @return the expiration time of the access token given back by facebook after the login
	 */
	public Long getAccessExpires()
	{
		return facebook.getAccessExpires();
	}
	
	/**
	 * Initiates a facebook logout.
	 * 
	 * @param context
	 * @param listener listener for logout events
	 */
	public void logout(Context context, RequestListener listener)
	{
		asyncRunner.logout(context, listener);
	}
	
	/**
	 * Gets the me informations from facebook via REST
	 * 
	 * @param listener a listener for the me information request 
	 */
	public void requestMe(RequestListener listener)
	{
		asyncRunner.request("me", listener);
	}
	
	/**
	 * Parses the json response as received by facebook and turns it into a object so that 
	 * its easier to work with the values.
	 * 
	 * @param json the facebook response
	 * @return the object representation of the facebook response
	 */
	public MeResponse parseMeResponse(String json)
	{
		// A new Gson is built on each call; the CalendarDeserializer lets Calendar fields in
		// MeResponse be filled from Facebook's date strings.
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setVersion(1.0).registerTypeAdapter(Calendar.class, new CalendarDeserializer());
		Gson gson = gsonBuilder.create();
		return gson.fromJson(json, MeResponse.class);
	}
	
	/**
	 * Posts an activity to an users facebook wall
	 * 
	 * @param requestParamsGetter the object representation of the activity we are posting to facebook
	 * @param resultCallback
	 */
	public void postSocialMediaPost(
			MessageConverter<SocialMediaPostActivityRequest, SocialMediaPostResponse> requestParamsGetter,
			ResultCallback resultCallback)
	{
		// Sends whatever token the session holds at call time, which may be null if no login has
		// completed.
		WebService.postFacebookActivity(
				facebook.getAccessToken(), 
				requestParamsGetter, 
				resultCallback);
	}
	
	/**
	 * Method to store the access token to the viewmodel and to dradatro server. This method also performs
	 * the dradatro server login with the given facebook token.
	 * 
	 */
	public static void storeAccessToken(String accessToken, Long accessExpires)
	{
		// The renewal time is stamped with the current time so a later check can compare it
		// against TOKEN_RENEWAL_INTERVAL.
		ViewModel.getInstance().getSettingsViewModel().getUserSettings().fbAccessToken.set(accessToken);
		ViewModel.getInstance().getSettingsViewModel().getUserSettings().fbAccessTokenExpirationTime.set(accessExpires);
		ViewModel.getInstance().getSettingsViewModel().getUserSettings().fbAccessTokenRenewalTime.set(System.currentTimeMillis());
		
		// The server login runs after the settings are written, so the stored token is already in
		// place when it is sent.
		WebService.loginUser(null, ApiRequests.loginFacebookUser(accessToken), new ResultCallback()
		{
			// Only the server session that the login opens is needed here, not its result.
			@Override
			public void onSuccess(int statusCode, Object response) {}

			@Override
			public void onError(int statusCode, Exception e, String resultData) {}
		});
	}
	
	/**
	 * Clears the stored login information from the viewmodel
	 */
	public static void clearStoredToken()
	{
		// An empty token and zero times mark the logged-out state rather than null values.
		ViewModel.getInstance().getSettingsViewModel().getUserSettings().fbAccessToken.set("");
		ViewModel.getInstance().getSettingsViewModel().getUserSettings().fbAccessTokenExpirationTime.set(0l);
		ViewModel.getInstance().getSettingsViewModel().getUserSettings().fbAccessTokenRenewalTime.set(0l);
	}
	
	/**
	 * Checks if the user is logged in with facebook.
	 * 
	 * @return true if the facebook login has been done.
	 */
	public boolean isLoggedIn()
	{
		// Reads the session through the singleton rather than this instance; both are the same
		// object once getInstance has run.
		String token = getInstance().getAccessToken();
		Long expires = getInstance().getAccessExpires();
		Long renewalTime = ViewModel.getInstance().getSettingsViewModel().getUserSettings().fbAccessTokenRenewalTime.get();
		// A cleared renewal time is 0, not null, so clearStoredToken alone does not make this
		// return false; the session token must also be empty or null.
		if ((token != null) && !token.equals("") && (expires != null) && (renewalTime != null))
		{
			AppLog.debug(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), 
					"fb - fb login succeeded:expires in: " + expires);
			return true;
		}
		return false;
	}
	
}
