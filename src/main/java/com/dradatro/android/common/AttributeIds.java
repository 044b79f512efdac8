package com.dradatro.android.common;

/**
 * Attribute ids used by the library.
 */
public final class AttributeIds {

	/**
	 * Raw attribute ids that must match the app's generated resources.
	 */
	public static final int attrSecond = 2130772025;
	public static final int tabTextViewStyle = 2130772097;
	
}
