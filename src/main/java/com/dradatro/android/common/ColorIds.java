package com.dradatro.android.common;

/**
 * Color ids used by the library.
 */
public final class ColorIds {

	/**
	 * Raw color ids that must match the app's generated resources.
	 */
	public static final int leaderboardRankText = 2131165194;
	/**
	 * Unlike tabTextSelected, these raw ids don't follow R, so resource changes need them updated
	 * by hand.
	 */
	public static final int dimenSecond = 2131165198;
	public static final int numberPickerBackground = 2131165206;

	public static final int tabTextSelected = R.color.tab_text_selected;
	
}
