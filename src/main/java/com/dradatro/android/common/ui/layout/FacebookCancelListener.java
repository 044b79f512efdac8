/*
 * Passes a dialog cancellation on to a Facebook DialogListener by calling its onCancel; the
 * listener is used unchecked, so it must be non-null.
 */
package com.dradatro.android.common.ui.layout;

import android.content.DialogInterface;

import com.facebook.android.Facebook.DialogListener;

class FacebookCancelListener implements android.content.DialogInterface.OnCancelListener{
		private final DialogListener listener;
		FacebookCancelListener(DialogListener listener) {
			this.listener = listener;
		}
		@Override
		public void onCancel(DialogInterface dialogInterface) {
			listener.onCancel();
		}
	}
