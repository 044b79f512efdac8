package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

/**
 * Plain stand-in of the old Facebook Android SDK's session (a sign-in service, not rebuilt):
 * authorize completes at once with a token made here; AsyncFacebookRunner sends the requests to the
 * Graph stand-in at graph.facebook.com.
 */
public class Facebook
{
	static final String GRAPH_BASE_URL = "https://graph.facebook.com/";

	/** Lifetime of a token that authorize hands out: 60 days. */
	private static final long TOKEN_LIFETIME = 60L * 24 * 60 * 60 * 1000;

	/** A token older than this is renewed by extendAccessTokenIfNeeded. */
	private static final long REFRESH_AFTER = 24L * 60 * 60 * 1000;

	private final String appId;
	private String accessToken;
	private long accessExpires;
	private long lastRefresh;

	public interface DialogListener
	{
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public interface ServiceListener
	{
		void onComplete(Bundle values);
	}

	public Facebook(String appId)
	{
		this.appId = appId;
	}

	/**
	 * Signs in at once: a new token for this app and the given permissions, valid for 60 days, is
	 * set on the session and handed to the listener as the SDK's login dialog does.
	 */
	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener)
	{
		// Unlike the SDK, no login dialog opens; a token is made here.
		setAccessToken(appId + "-" + UUID.randomUUID().toString().replace("-", ""));
		setAccessExpires(System.currentTimeMillis() + TOKEN_LIFETIME);
		listener.onComplete(tokenValues());
	}

	/**
	 * authorize here starts no login activity, so no result comes back to be matched.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data)
	{
	}

	/**
	 * Renews a valid token that was last set or renewed more than a day ago.
	 * 
	 * @return whether the token was renewed
	 */
	public boolean extendAccessTokenIfNeeded(Context context, ServiceListener serviceListener)
	{
		if( !isSessionValid() || System.currentTimeMillis() - lastRefresh < REFRESH_AFTER )
		{
			return false;
		}
		// The SDK asks the Facebook app for a token; here only the expiry moves.
		setAccessExpires(System.currentTimeMillis() + TOKEN_LIFETIME);
		if( serviceListener != null )
		{
			serviceListener.onComplete(tokenValues());
		}
		return true;
	}

	public boolean isSessionValid()
	{
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public void setAccessToken(String token)
	{
		accessToken = token;
		lastRefresh = System.currentTimeMillis();
	}

	public long getAccessExpires()
	{
		return accessExpires;
	}

	public void setAccessExpires(long time)
	{
		accessExpires = time;
	}

	private Bundle tokenValues()
	{
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf((accessExpires - System.currentTimeMillis()) / 1000));
		return values;
	}
}
