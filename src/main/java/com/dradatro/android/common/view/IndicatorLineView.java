package com.dradatro.android.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Line that marks the shown page of a pager, one page wide. It shows whenever the position moves
 * and fades out after fadeDelay, over fadeDuration milliseconds (IndicatorLineTask).
 */
public class IndicatorLineView extends View {

	int fadeDelay = 500;
	int fadeDuration = 300;

	private final Paint paint = new Paint();
	private int pageCount = 1;
	private float position;
	private IndicatorLineTask task;

	public IndicatorLineView(Context context) {
		this(context, null);
	}

	public IndicatorLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xff33b5e5);
		paint.setAlpha(0);
	}

	public void setPageCount(int pageCount) {
		this.pageCount = Math.max(1, pageCount);
		invalidate();
	}

	/**
	 * Moves the line to the page position (a fraction while scrolling) and shows it again.
	 */
	public void setPosition(float position) {
		this.position = position;
		setLineAlpha(255);
		if (task != null && task.running) {
			task.reset();
		} else {
			task = new IndicatorLineTask(this);
			task.execute();
		}
	}

	void setLineAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (task != null) {
			task.running = false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = (float) getWidth() / pageCount;
		canvas.drawRect(position * width, 0, (position + 1) * width, getHeight(), paint);
	}
}
