package com.yoc.sdk;

import android.app.Activity;

/**
 * Plain stand-in for the YOC ad SDK (an ad service, not rebuilt): what an ad manager reports to,
 * and the screen that its ad view belongs to.
 */
public interface YocAdEventListener
{
	Activity getActivity();

	void onAdRequestStarted();

	void onAdResponseReceived(String response);

	void onAdLoadingStarted();

	void onAdLoadingFinished(String data);

	void onAdLoadingFailed(String error);
}
