package com.dradatro.android.common.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Overlay with hints over a screen. A tap fades it out, after which it leaves its parent.
 */
public class Cling extends FrameLayout {

	private static final int FADE_DURATION = 250;

	private boolean dismissed;

	public Cling(Context context) {
		this(context, null);
	}

	public Cling(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Cling(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Clickable, so it takes the touches and the views below get none.
		setClickable(true);
		setOnTouchListener(new ClingTouchListener(this));
	}

	public boolean isDismissed() {
		return dismissed;
	}

	/**
	 * Fades the overlay out after the given delay in milliseconds.
	 */
	public void dismiss(int delay) {
		// isDismissed is true from this call on, during the delay and the fade as well.
		dismissed = true;
		Animation fadeOut = new AlphaAnimation(1f, 0f);
		// The overlay is gone after delay plus 250 ms, for example 750 ms for a 500 ms delay.
		fadeOut.setStartOffset(delay);
		fadeOut.setDuration(FADE_DURATION);
		fadeOut.setAnimationListener(new ClingAnimationListener(this));
		startAnimation(fadeOut);
	}

	/**
	 * Drops the hint views and the background once the overlay is gone.
	 */
	void cleanup() {
		// The overlay itself stays in place. Only its content and background are dropped.
		removeAllViews();
		setBackgroundDrawable(null);
	}
}
