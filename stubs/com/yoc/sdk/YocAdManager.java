package com.yoc.sdk;

import android.os.Handler;
import android.os.Looper;

import com.yoc.sdk.adview.YocAdViewContainer;
import com.yoc.sdk.util.AdSize;

/**
 * Plain stand-in for the YOC ad SDK's manager (an ad service, not rebuilt): it makes the ad view
 * and requests an ad at once, which never fills. The failure is reported on the main thread after
 * the constructor has returned, unless the manager was stopped before.
 */
public class YocAdManager
{
	private final YocAdViewContainer container;
	private volatile boolean stopped;

	public YocAdManager(final YocAdEventListener listener, final String adId, AdSize size)
	{
		this.container = new YocAdViewContainer(listener.getActivity());
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if (!stopped)
				{
					listener.onAdRequestStarted();
					listener.onAdLoadingStarted();
					listener.onAdLoadingFailed("No ad for " + adId);
				}
			}
		});
	}

	public YocAdViewContainer getYocAdViewContainer()
	{
		return container;
	}

	public void stop()
	{
		stopped = true;
	}
}
