package com.dradatro.android.common;

/**
 * Drawable ids used by the library, taken from the generated R.
 */
public final class DrawableResources {

	/**
	 * Every field points into the generated R, so a renamed drawable fails the build here.
	 */
	public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
	public static final int highlightedRowBackground = R.drawable.highlighted_row_background;
	public static final int badgePlaceholder = R.drawable.badge_placeholder;
	public static final int badgeMask = R.drawable.badge_mask;
	public static final int twitterIcon = R.drawable.twitter_icon;

}
