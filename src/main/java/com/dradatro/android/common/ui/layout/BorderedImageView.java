/*
 * Draws a rectangle outline over the image after ImageView has drawn it. The constructors set the
 * shared paint to a white stroke 3 dp wide, and setBorderColor recolours that paint and redraws.
 */
package com.dradatro.android.common.ui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view with a coloured border drawn around its image, e.g. the gold, silver or bronze ring of
 * a leaderboard avatar.
 */
public class BorderedImageView extends ImageView {

	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BorderedImageView(Context context) {
		this(context, null);
	}

	public BorderedImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BorderedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		borderPaint.setStyle(Paint.Style.STROKE);
		// Density turns the width into pixels: 3 dp is 3 px at density 1 and 6 px at density 2.
		borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
		borderPaint.setColor(0xFFFFFFFF);
	}

	public void setBorderColor(int color) {
		borderPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The rectangle is inset by half the stroke so that all of the line stays inside the view;
		// with a 6 px stroke on a 100x100 view it runs from 3 to 97, and the stroke covers 0 to
		// 100.
		float half = borderPaint.getStrokeWidth() / 2;
		canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
	}
}
