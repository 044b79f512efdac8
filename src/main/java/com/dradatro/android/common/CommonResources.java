/*
 * Collects the string resource ids used by the library's code. Every field is a public static
 * final int copied from the generated R.string of this package, in groups for units, dialogs,
 * errors, login, leaderboard, photos and cross-promo. Several fields are aliases that hold the
 * same id under a second name. Changing the resource behind one alias changes all of its names at
 * once.
 */
package com.dradatro.android.common;

/**
 * String resource ids used by the library, taken from the generated R.
 */
public final class CommonResources {

	/**
	 * Unit label ids, with the metric and imperial ones side by side.
	 */
	public static final int unit_kg = R.string.unit_kg;
	public static final int unit_lb = R.string.unit_lb;
	public static final int unit_m = R.string.unit_m;
	public static final int unit_cm = R.string.unit_cm;
	public static final int unit_ft = R.string.unit_ft;
	public static final int unit_in = R.string.unit_in;
	/**
	 * ok, okButton and dialogButton are one id under three names. None of them can get its own
	 * text unless it is pointed at a new resource.
	 */
	public static final int ok = R.string.ok;
	public static final int okButton = R.string.ok;
	public static final int dialogButton = R.string.ok;
	/**
	 * error_title repeats errorTitle under a second name.
	 */
	public static final int errorTitle = R.string.errorTitle;
	public static final int error_title = R.string.errorTitle;
	/**
	 * Same id as errorGeneric further down; genericErrorMessage is a separate resource.
	 */
	public static final int general_error = R.string.errorGeneric;
	public static final int network_unavailable = R.string.network_unavailable;
	/**
	 * loading is the same id as progressMessage.
	 */
	public static final int progressMessage = R.string.progressMessage;
	public static final int loading = R.string.progressMessage;
	/**
	 * alertMessageArgument is its own resource next to alertMessage, not an alias.
	 */
	public static final int alertTitle = R.string.alertTitle;
	public static final int alertMessage = R.string.alertMessage;
	public static final int alertMessageArgument = R.string.alertMessageArgument;
	/**
	 * Title, message and one id per button of the three-choice dialog.
	 */
	public static final int threeChoiceTitle = R.string.threeChoiceTitle;
	public static final int threeChoiceMessage = R.string.threeChoiceMessage;
	public static final int threeChoiceFirstButton = R.string.threeChoiceFirstButton;
	public static final int threeChoiceSecondButton = R.string.threeChoiceSecondButton;
	public static final int threeChoiceThirdButton = R.string.threeChoiceThirdButton;
	/**
	 * The same layout for the two-button confirm dialog.
	 */
	public static final int confirmTitle = R.string.confirmTitle;
	public static final int confirmMessage = R.string.confirmMessage;
	public static final int confirmFirstButton = R.string.confirmFirstButton;
	public static final int confirmSecondButton = R.string.confirmSecondButton;
	/**
	 * Weight unit names and the titles of the weight and height dialogs.
	 */
	public static final int weightUnitMetric = R.string.weightUnitMetric;
	public static final int weightUnitImperial = R.string.weightUnitImperial;
	public static final int weightDialogTitle = R.string.weightDialogTitle;
	public static final int heightDialogTitle = R.string.heightDialogTitle;
	public static final int heightFormat = R.string.heightFormat;
	/**
	 * error_format is its own resource, apart from the error titles above.
	 */
	public static final int error_format = R.string.error_format;
	public static final int share_service_name = R.string.share_service_name;
	/**
	 * share_error_title and facebook_error_title are distinct ids, unlike the aliased error
	 * titles.
	 */
	public static final int share_error_title = R.string.share_error_title;
	public static final int facebook_error_title = R.string.facebook_error_title;
	public static final int facebook_name = R.string.facebook_name;
	public static final int noConnectionMessage = R.string.noConnectionMessage;
	public static final int userExistsMessage = R.string.userExistsMessage;
	public static final int genericErrorMessage = R.string.genericErrorMessage;
	public static final int loginErrorMessage = R.string.loginErrorMessage;
	public static final int loginServiceName = R.string.loginServiceName;
	public static final int loginPrompt = R.string.loginPrompt;
	/**
	 * Titles and messages for validation and registration failures.
	 */
	public static final int validationErrorTitle = R.string.validationErrorTitle;
	public static final int registrationErrorTitle = R.string.registrationErrorTitle;
	public static final int errorInvalidEmail = R.string.errorInvalidEmail;
	public static final int errorPasswordLength = R.string.errorPasswordLength;
	public static final int errorPasswordsDiffer = R.string.errorPasswordsDiffer;
	public static final int errorUserExists = R.string.errorUserExists;
	public static final int errorConnection = R.string.errorConnection;
	/**
	 * Same id as general_error above.
	 */
	public static final int errorGeneric = R.string.errorGeneric;
	/**
	 * Leaderboard strings: the title and subtitle formats, two failure messages, one label for
	 * each of the four tabs, and the not-logged-in and no-data notices.
	 */
	public static final int leaderboardTitleFormat = R.string.leaderboardTitleFormat;
	public static final int leaderboardSubtitleFormat = R.string.leaderboardSubtitleFormat;
	public static final int leaderboardErrorMessage = R.string.leaderboardErrorMessage;
	public static final int leaderboardLoadFailed = R.string.leaderboardLoadFailed;
	public static final int firstLeaderboardTab = R.string.firstLeaderboardTab;
	public static final int secondLeaderboardTab = R.string.secondLeaderboardTab;
	public static final int thirdLeaderboardTab = R.string.thirdLeaderboardTab;
	public static final int fourthLeaderboardTab = R.string.fourthLeaderboardTab;
	public static final int leaderboard_not_logged_in = R.string.leaderboard_not_logged_in;
	public static final int leaderboard_no_data = R.string.leaderboard_no_data;
	/**
	 * Strings for badges, photo selection and avatar cropping.
	 */
	public static final int badge_awarded_date = R.string.badge_awarded_date;
	public static final int no_photo_selected = R.string.no_photo_selected;
	public static final int photo_loaded = R.string.photo_loaded;
	public static final int photo_load_failed = R.string.photo_load_failed;
	public static final int choose_photo = R.string.choose_photo;
	public static final int avatar_crop_failed = R.string.avatar_crop_failed;
	/**
	 * The two title rows of the cross-promo screen close the table.
	 */
	public static final int crossPromoTitleRow1 = R.string.crossPromoTitleRow1;
	public static final int crossPromoTitleRow2 = R.string.crossPromoTitleRow2;

}
