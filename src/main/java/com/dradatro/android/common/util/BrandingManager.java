/*
 * One lazily created instance serves every caller. It writes the branding as Gson JSON under a
 * single key of a private preferences file, or removes that key for null, and commits each change
 * at once.
 */
package com.dradatro.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import at.dradatro.server.comm.resources.data.promotion.AppBranding;

import com.google.gson.Gson;

/**
 * Keeps the branding of the current promotion in the app's preferences; a null branding removes it.
 */
public class BrandingManager
{
	private static final String PREFERENCES = "branding";
	private static final String KEY = "branding";

	private static BrandingManager instance;

	private final SharedPreferences preferences;

	private BrandingManager(Context context)
	{
		// The application context is kept rather than the caller's, since the static instance
		// outlives any one activity.
		preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static synchronized BrandingManager getInstance(Context context)
	{
		// Only the first caller's context is used; later contexts are ignored.
		if (instance == null)
		{
			instance = new BrandingManager(context);
		}
		return instance;
	}

	public void storeBranding(AppBranding branding)
	{
		if (branding == null)
		{
			preferences.edit().remove(KEY).commit();
		}
		else
		{
			preferences.edit().putString(KEY, new Gson().toJson(branding)).commit();
		}
	}
}
