/*
 * Image view that draws its image without colour while grayScale is true, and exposes that flag to
 * data binding under the id "grayScale". Every constructor builds a zero-saturation colour filter
 * and applies it at once, so the view starts gray; setGrayScale changes the flag and reapplies the
 * filter.
 */
package com.dradatro.android.common.ui.layout;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import gueei.binding.IBindableView;
import gueei.binding.ViewAttribute;

public class GrayScaleImageView extends ImageView implements IBindableView<GrayScaleImageView> {

	ColorMatrixColorFilter colorFilter;
	/**
	 * Defaults to true, so a new view is drawn gray until setGrayScale(false) is called.
	 */
	boolean grayScale = true;
	
	/**
	 * The binding attribute returned for the id "grayScale".
	 */
	private ViewAttribute<GrayScaleImageView, Boolean> grayScaleAttribute = new GrayScaleAttribute(this, Boolean.class, this, "grayScale");
	
	public GrayScaleImageView(Context context) {
		super(context);
		initFilter(context);
	}

	public GrayScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFilter(context);
	}
	
	public GrayScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFilter(context);
	}

	@Override
	public ViewAttribute<? extends View, ?> createViewAttribute(String attributeId) {
		if ("grayScale".equals(attributeId))
			return grayScaleAttribute;
		
		// Any other id gets null, so only "grayScale" can be bound.
		return null;
	}

	private void initFilter(Context context){
		ColorMatrix matrix = new ColorMatrix();
		// Saturation 0 maps every colour to its gray level.
		matrix.setSaturation(0);
		
		colorFilter = new ColorMatrixColorFilter(matrix);
		applyFilter();
	}
	
	/**
	 * Either sets the saturation filter or clears the colour filter with null, so the image always
	 * matches the current flag.
	 */
	final void applyFilter() {
		if (grayScale)
			setColorFilter(colorFilter);
		else
			setColorFilter(null);
	}
	
	public void setGrayScale(boolean grayScale){
		this.grayScale = grayScale;
		applyFilter();
	}
}
