package com.google.ads;

import com.google.ads.internal.d;
import com.google.ads.internal.e;

/**
 * Plain stand-in for the old AdMob SDK's full-screen ad screen (an ad service, not rebuilt). No ad
 * ever fills, so there is nothing to open: a launch is only logged.
 */
public class AdActivity
{
	/** The launcher that an ad's "open" message goes through. */
	public static class StaticMethodWrapper
	{
		public void launchAdActivity(d ad, e opener)
		{
			// Only logs, where the SDK starts the ad screen.
			com.google.ads.util.b.a("Nothing to open for " + opener);
		}
	}
}
