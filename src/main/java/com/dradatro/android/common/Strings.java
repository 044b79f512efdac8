package com.dradatro.android.common;

/**
 * String resource ids of the password reset, taken from the generated R.
 */
public final class Strings {

	public static final int dialogTitle = R.string.dialogTitle;
	public static final int invalidEmailMessage = R.string.invalidEmailMessage;
	public static final int resetPasswordSuccessMessage = R.string.resetPasswordSuccessMessage;
	public static final int resetPasswordErrorMessage = R.string.resetPasswordErrorMessage;
	/**
	 * The same string as CommonResources.ok, okButton and dialogButton.
	 */
	public static final int dialogButton = R.string.ok;

}
