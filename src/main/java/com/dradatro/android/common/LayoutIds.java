package com.dradatro.android.common;

/**
 * Layout ids used by the library.
 */
public final class LayoutIds {

	/**
	 * Raw layout id that must match the app's generated resources.
	 */
	public static final int mainLayout = 2131558401;

	public static final int numberPicker = R.layout.number_picker;
	
}
