package com.dradatro.android.common;

/**
 * Layout ids of the library's dialogs, taken from the generated R.
 */
public final class Layouts {

	public static final int messageDialog = R.layout.message_dialog;
	public static final int dialog_container = R.layout.dialog_container;
	public static final int dialog_title = R.layout.dialog_title;
	public static final int weight_dialog = R.layout.weight_dialog;
	public static final int height_dialog = R.layout.height_dialog;
	/**
	 * The imperial height dialog has a layout of its own, separate from height_dialog.
	 */
	public static final int height_dialog_imperial = R.layout.height_dialog_imperial;

}
