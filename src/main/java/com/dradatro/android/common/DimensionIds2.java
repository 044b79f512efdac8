package com.dradatro.android.common;

/**
 * Dimension ids used by the library, taken from the generated R.
 */
public final class DimensionIds2 {

	public static final int badgeSize = R.dimen.badge_size;
	public static final int unitTextSpacing = R.dimen.unit_text_spacing;

}
