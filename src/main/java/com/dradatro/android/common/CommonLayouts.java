package com.dradatro.android.common;

/**
 * Layout ids of the library's screens, taken from the generated R.
 */
public final class CommonLayouts {

	/**
	 * These are references to R, so renaming a layout file breaks the build here rather than at
	 * runtime.
	 */
	public static final int fragmentMe = R.layout.fragment_me;
	public static final int leaderboardOverview = R.layout.leaderboard_overview;
	public static final int leaderboardSection = R.layout.leaderboard_section;
	public static final int leaderboardListItem = R.layout.leaderboard_list_item;
	public static final int whatsNewPage = R.layout.whats_new_page;

}
