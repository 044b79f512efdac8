package com.flurry.android;

/**
 * Plain stand-in of the Flurry agent's internal switch that the app start calls as f.a(true): it
 * turns the stand-in's logging of sessions and events on or off.
 */
public final class f
{
	static boolean logEnabled = true;

	private f()
	{
	}

	public static void a(boolean enabled)
	{
		logEnabled = enabled;
	}
}
