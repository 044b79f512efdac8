package com.yoc.sdk.adview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Plain stand-in for the YOC ad SDK's ad view (an ad service, not rebuilt): an empty frame.
 */
public class YocAdViewContainer extends FrameLayout
{
	public YocAdViewContainer(Context context)
	{
		super(context);
	}
}
