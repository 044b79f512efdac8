/*
 * Runnable posted to the UI thread by LoginNetworkListener.onError; it turns an error code into a
 * message resource and shows an error dialog with one OK button.
 */
package com.dradatro.android.common.util.login;

import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;
import com.dradatro.android.common.ui.layout.DialogHelper;

class LoginErrorDialogTask implements Runnable
{
	/**
	 * The listener reference is stored but not read by run.
	 */
	final LoginNetworkListener listener;
	private final int errorCode;
	private final DradatroBaseFragmentActivity activity;
	
	LoginErrorDialogTask(final LoginNetworkListener listener, final int errorCode, final DradatroBaseFragmentActivity activity)
	{
		this.listener = listener;
		this.errorCode = errorCode;
		this.activity = activity;
	}
	
	public void run()
	{
		// Resource id of the dialog message; the switch below always assigns it before use.
		int dialogMessage = 0;
		
		switch (errorCode)
		{
			// -500 selects the no-connection message, 402 selects the user-exists message, and any
			// other code gets the generic message.
			case -500:
				dialogMessage = CommonResources.noConnectionMessage;
				break;
			case 402:
				dialogMessage = CommonResources.userExistsMessage;
				break;
			default:
				// Default error message
				dialogMessage = CommonResources.genericErrorMessage;
				break;
		}
		
		// Must run on the UI thread, which is why onError posts this task with runOnUiThread
		// rather than calling it directly.
		DialogHelper.showDialog(this.activity, DialogHelper.createMessageDialogFromResIds(
				this.activity,
				CommonResources.errorTitle,
				dialogMessage,
				CommonResources.okButton
		));
	}
}
