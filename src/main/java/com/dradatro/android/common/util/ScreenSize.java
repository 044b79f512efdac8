/*
 * Divides the pixel size by the display density and truncates the result.
 */
package com.dradatro.android.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in density-independent pixels, as {width, height}.
 */
public class ScreenSize
{

	public static int[] getScreenSize(Context context)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// For example, 480x800 pixels at density 1.5 gives {320, 533}.
		return new int[] { (int) (metrics.widthPixels / metrics.density), (int) (metrics.heightPixels / metrics.density) };
	}
}
