/*
 * ViewPager whose swiping can be switched off: while locked, both onTouchEvent and
 * onInterceptTouchEvent return false without calling the superclass, so the pager neither pages
 * nor takes touches from its children. Pages can still be changed in code.
 */
package com.dradatro.android.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DradatroViewPager extends ViewPager {
	private boolean locked = false;

	public DradatroViewPager(Context context) {
		this(context, null);
	}

	public DradatroViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void lock() {
		this.locked = true;
	}
	
	public void unlock() {
		this.locked = false;
	}
	
	public boolean isLocked() {
		return this.locked;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return locked ? false : super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return locked ? false : super.onInterceptTouchEvent(event);
	}
}
