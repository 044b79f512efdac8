package com.google.ads;

/**
 * Plain stand-in for the old AdMob SDK (an ad service, not rebuilt): a request for one ad.
 */
public class AdRequest
{
	/** Why no ad came. */
	public enum ErrorCode
	{
		/**
		 * Only NO_FILL; the SDK also has other codes, such as NETWORK_ERROR.
		 */
		NO_FILL
	}
}
