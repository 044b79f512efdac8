package com.google.ads;

/**
 * Plain stand-in for the old AdMob SDK (an ad service, not rebuilt): the size of a banner.
 */
public class AdSize
{
	/**
	 * No width or height, unlike the SDK's 320 by 50 banner.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize()
	{
	}
}
