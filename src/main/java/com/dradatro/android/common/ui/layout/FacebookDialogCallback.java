/*
 * First-button callback for the Facebook prompt: it dismisses the dialog first and then starts
 * Facebook authorization for the stored activity, handing the stored listener to FacebookHelper.
 */
package com.dradatro.android.common.ui.layout;

import android.app.Activity;

import com.facebook.android.Facebook.DialogListener;
import com.dradatro.android.common.facebook.FacebookHelper;

class FacebookDialogCallback implements FirstButtonCallback {
		private final Activity activity;
		private final DialogListener listener;
		FacebookDialogCallback(Activity activity, DialogListener listener) {
			this.activity = activity;
			this.listener = listener;
		}
		@Override
		public void onClick(MessageDialogBuilder builder) {
			builder.dismiss();
			FacebookHelper.getInstance().authorize(activity, listener);
		}
		
	}
