package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/**
 * Plain stand-in for the old AdMob SDK's banner view (an ad service, not rebuilt): it never fills.
 * Each loadAd reports, on the main thread, that no ad came, so the caller moves on.
 */
public class AdView extends RelativeLayout implements Ad
{
	private final String adUnitId;
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String adUnitId)
	{
		super(activity);
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		// Never fetches: unlike the SDK, every load fails with NO_FILL.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				com.google.ads.util.b.a("No ad for " + adUnitId);
				if (listener != null)
				{
					listener.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.NO_FILL);
				}
			}
		});
	}
}
