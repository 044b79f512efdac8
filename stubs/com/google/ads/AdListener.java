package com.google.ads;

/**
 * Plain stand-in for the old AdMob SDK (an ad service, not rebuilt): the callbacks of an ad view.
 */
public interface AdListener
{
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
