/*
 * A TextView styled by the tab text view style attribute that remembers its owning
 * TabPageIndicator and its position index.
 */
package com.dradatro.android.common.ui.layout;

import android.content.Context;
import android.widget.TextView;

import com.dradatro.android.common.AttributeIds;

class TabTextView extends TextView {
	final TabPageIndicator indicator;

	/**
	 * Package-visible with no setter, so the index is assigned directly.
	 */
	int index;

	public TabTextView(TabPageIndicator indicator, Context context) {
		super(context, null, AttributeIds.tabTextViewStyle);
		this.indicator = indicator;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public int getIndex() {
		return index;
	}
}
