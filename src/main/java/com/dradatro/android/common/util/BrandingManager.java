package com.dradatro.android.common.util;

import android.content.Context;

import at.dradatro.server.comm.resources.data.promotion.AppBranding;

import com.google.gson.Gson;

/**
 * Keeps the branding of the current promotion in the app's preferences.
 */
public class BrandingManager
{
	private static BrandingManager instance;
	private final Context context;

	private BrandingManager(Context context)
	{
		this.context = context.getApplicationContext();
	}

	public static synchronized BrandingManager getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new BrandingManager(context);
		}
		return instance;
	}

	public void storeBranding(AppBranding branding)
	{
		context.getSharedPreferences("branding", Context.MODE_PRIVATE).edit().putString("branding", branding == null ? null : new Gson().toJson(branding)).apply();
	}
}
