package com.dradatro.android.common.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Gallery of badges; its "scale" property, animated by BadgeFragment, scales the whole gallery.
 */
@SuppressWarnings("deprecation")
public class GalleryFlow extends Gallery {

	public GalleryFlow(Context context) {
		super(context);
	}

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Both axes get the same factor, so the gallery keeps its proportions. The setter's name makes
	 * "scale" available to property animations.
	 */
	public void setScale(float scale) {
		setScaleX(scale);
		setScaleY(scale);
	}
}
