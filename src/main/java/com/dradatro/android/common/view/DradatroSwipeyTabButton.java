/*
 * Swipey tab button that fixes its text colors at construction: an opaque light gray when normal
 * and the tabTextSelected color resource when selected. The shorter constructors chain down with a
 * null attribute set and zero style.
 */
package com.dradatro.android.common.view;

import android.content.Context;
import android.support.v4.view.SwipeyTabButton;
import android.util.AttributeSet;

import com.dradatro.android.common.ColorIds;

public class DradatroSwipeyTabButton extends SwipeyTabButton{
	public DradatroSwipeyTabButton(final Context context){
		this(context, null);
	}
	
	public DradatroSwipeyTabButton(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public DradatroSwipeyTabButton(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		
		setTextColorNormal(0xffaaaaaa);
		setTextColorSelected(context.getResources().getColor(ColorIds.tabTextSelected));
	}
}
