/*
 * First-button callback that does nothing but dismiss the message dialog.
 */
package com.dradatro.android.common.ui.layout;

class SimpleDialogCallback implements
		FirstButtonCallback {
	@Override
	public void onClick(MessageDialogBuilder builder) {
		builder.dismiss();
	}
}
