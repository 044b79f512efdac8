/*
 * Stand-in for the image loader's load listener com.b.a.d (outside library, not served): told when an
 * image has been loaded and set on its view. Only the member the project calls.
 */
package com.b.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface d
{

	/** The image for url was set on view; loadedFromCache tells whether it came from the memory cache. */
	void a(ImageView view, Drawable loadedImage, String url, boolean loadedFromCache);
}
