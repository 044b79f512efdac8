package com.dradatro.android.common.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Row of tab labels (TabTextView) over a ViewPager, one per page.
 */
public class TabPageIndicator extends HorizontalScrollView {

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	/**
	 * This is the constructor layout inflation uses. The attributes go to HorizontalScrollView.
	 */
	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
