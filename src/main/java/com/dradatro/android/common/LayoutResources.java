package com.dradatro.android.common;

/**
 * Layout ids of the library's list items and tabs, taken from the generated R.
 */
public final class LayoutResources {

	/**
	 * Taken from R, so a removed layout shows up as a build error.
	 */
	public static final int iconListItem = R.layout.icon_list_item;
	public static final int swipeyTabButton = R.layout.swipey_tab_button;

}
