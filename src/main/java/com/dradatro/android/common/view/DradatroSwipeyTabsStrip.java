/*
 * Tab strip whose tabs are made by inflating the swipeyTabButton layout and setting the tab text
 * in upper case. The constructing Context is kept in a field because getTab needs it to get a
 * LayoutInflater.
 */
package com.dradatro.android.common.view;

import android.content.Context;
import android.support.v4.view.SwipeyTabsStrip;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class DradatroSwipeyTabsStrip extends SwipeyTabsStrip{
	private Context context;
	
	public DradatroSwipeyTabsStrip(Context context) {
		this(context, null);
	}

	public DradatroSwipeyTabsStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DradatroSwipeyTabsStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	public View getTab(CharSequence text) {
	    // The layout's root must be a DradatroSwipeyTabButton, or the cast fails.
	    DradatroSwipeyTabButton tab = (DradatroSwipeyTabButton) LayoutInflater.from(context).inflate(com.dradatro.android.common.LayoutResources.swipeyTabButton, null);
	    // toUpperCase uses the default locale; a null text throws here.
	    tab.setText(text.toString().toUpperCase());
	    return tab;
	}
}
