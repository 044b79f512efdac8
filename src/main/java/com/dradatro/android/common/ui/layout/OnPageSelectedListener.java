/*
 * Callback that receives the index of a newly selected page.
 */
package com.dradatro.android.common.ui.layout;

public interface OnPageSelectedListener {
	public void onPageSelected(int index);
}
