package com.dradatro.android.common;

/**
 * Resource ids used by the library.
 */
public final class DimensionIds {

	/**
	 * Raw resource ids read as colors elsewhere, not only as dimensions.
	 */
	public static final int dimenThird = 2131165194;
	public static final int dimenSecond = 2131165198;
	public static final int dimenFirst = 2131165206;

	public static final int tabTextSelected = R.color.tab_text_selected;
	
}
