/*
 * Copies view ids from the generated R.id class into public static final int fields, so the
 * library's code can refer to views through this one class. Each field holds the value of the R.id
 * entry with the same name, and nothing in the class changes after it is set.
 */
package com.dradatro.android.common;

/**
 * View ids used by the library, taken from the generated R.
 */
public final class ViewIds {

	/**
	 * The number picker ids keep R's capitalised names. Renaming a field here only breaks its
	 * callers, while renaming the id in a layout makes the matching R.id line fail to build.
	 */
	public static final int NumberPickerHeight = R.id.NumberPickerHeight;
	public static final int NumberPickerWeightDeci = R.id.NumberPickerWeightDeci;
	public static final int NumberPickerWeightNum = R.id.NumberPickerWeightNum;
	/**
	 * Each id can be looked up in any inflated layout that declares it. A field here does not say
	 * which layout holds the view, so a findViewById on the wrong root returns null.
	 */
	public static final int avatar = R.id.avatar;
	public static final int avatarContainer = R.id.avatarContainer;
	public static final int birthday = R.id.birthday;
	public static final int bodyStats = R.id.bodyStats;
	public static final int buttonCancel = R.id.buttonCancel;
	public static final int buttonNeutral = R.id.buttonNeutral;
	public static final int buttonOk = R.id.buttonOk;
	public static final int checkAllCheckbox = R.id.checkAllCheckbox;
	public static final int comma = R.id.comma;
	public static final int contentAnchor = R.id.contentAnchor;
	public static final int decrement = R.id.decrement;
	public static final int dialogContainerFlipper = R.id.dialogContainerFlipper;
	public static final int height_imperial_feet = R.id.height_imperial_feet;
	public static final int height_imperial_inches = R.id.height_imperial_inches;
	public static final int image = R.id.image;
	public static final int increment = R.id.increment;
	public static final int infoLayout = R.id.infoLayout;
	/**
	 * The leaderboard ids are all copied the same way. Code that uses two of them together, such
	 * as the left and right leaderboard containers, needs both to exist in the layout it searches.
	 */
	public static final int leaderboardAvatar = R.id.leaderboardAvatar;
	public static final int leaderboardLoginButton = R.id.leaderboardLoginButton;
	public static final int leaderboardName = R.id.leaderboardName;
	public static final int leaderboardRank = R.id.leaderboardRank;
	public static final int leaderboardScore = R.id.leaderboardScore;
	public static final int leaderboardSectionLayout = R.id.leaderboardSectionLayout;
	public static final int leaderboardSubtitle = R.id.leaderboardSubtitle;
	public static final int leaderboardTitle = R.id.leaderboardTitle;
	public static final int leftLeaderboardContainer = R.id.leftLeaderboardContainer;
	public static final int listItemIcon = R.id.listItemIcon;
	public static final int listItemSubtitle = R.id.listItemSubtitle;
	public static final int listItemTitle = R.id.listItemTitle;
	/**
	 * The logged in, logged out and offline container ids are plain copies like the rest. Which
	 * container is shown is decided by the code that looks them up, not here.
	 */
	public static final int loggedInContainer = R.id.loggedInContainer;
	public static final int loggedOutContainer = R.id.loggedOutContainer;
	public static final int loggedOutHint = R.id.loggedOutHint;
	public static final int loginButton = R.id.loginButton;
	public static final int offlineContainer = R.id.offlineContainer;
	public static final int proBadge = R.id.proBadge;
	public static final int proTeaser = R.id.proTeaser;
	public static final int progressBar = R.id.progressBar;
	public static final int rightLeaderboardContainer = R.id.rightLeaderboardContainer;
	public static final int scrollView = R.id.scrollView;
	public static final int statsLayout = R.id.statsLayout;
	public static final int stickyTitle = R.id.stickyTitle;
	public static final int text = R.id.text;
	public static final int title = R.id.title;
	public static final int unitTitle = R.id.unitTitle;
	public static final int userName = R.id.userName;
	public static final int valueInput = R.id.valueInput;

}
