/*
 * Base callback for web-service share requests. It turns an error into a listener event plus a
 * dialog chosen by share target and error code. onError posts handleResult to the UI thread
 * through HandleResultRunnable. There the error is logged, the sharer is told the share failed
 * with no data, and a dialog is picked. Targets 4, 8 and 2 each have their own dialogs; any other
 * target gets only the log entry and the result event.
 */
package com.dradatro.android.common.util;

import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.ui.layout.DialogHelper;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.callback.ResultCallback;

public abstract class ShareResultHandler implements ResultCallback
{
	private int shareTarget;
	final AbstractSharer sharer;

	public ShareResultHandler(AbstractSharer sharer, int shareTarget)
	{
		this.sharer = sharer;
		this.shareTarget = shareTarget;
	}

	@Override
	public void onError(int errorCode, Exception e, String responseData)
	{
		sharer.activity.runOnUiThread(new HandleResultRunnable(this, errorCode, e, responseData));
	}

	final void handleResult(int errorCode, Exception e, String msg)
	{
		AppLog.error(sharer.logTag, "Sharing on " + shareTarget + " success: " + errorCode + ", msg: " + msg, e);
		// The failure is reported before any dialog, so the listener hears of it even for targets
		// that show none.
		sharer.onResult(shareTarget, false, null);
		if (shareTarget == 4)
		{
			// Target 4 uses the generic sharing error dialog, which posts itself to the UI thread.
			sharer.showSharingError();
		}
		else if (shareTarget == 8)
		{
			switch (errorCode)
			{
				// Error -500 shows the network-unavailable message under the Facebook error title.
				case -500:
					DialogHelper.showDialog(sharer.activity, DialogHelper.createMessageDialogFromResIds(sharer.activity,
							CommonResources.facebook_error_title, CommonResources.network_unavailable, CommonResources.ok));
					break;
				// Only -8 opens the Facebook dialog. It is built with the sharer's
				// facebookDialogListener, so a failure there raises an alert through
				// FacebookCallbackAdapter, and with the user's logged-in state.
				case -8:
					String message = sharer.activity.getString(CommonResources.error_format, sharer.activity.getString(CommonResources.facebook_name));
					DialogHelper.showFacebookDialog(sharer.activity, message, CommonResources.facebook_error_title, sharer.facebookDialogListener, ViewModel
							.getInstance().getSettingsViewModel().getUserSettings().isUserLoggedIn());
					break;
				default:
					DialogHelper.showDialog(sharer.activity, DialogHelper.createMessageDialogFromResIds(sharer.activity,
							CommonResources.facebook_error_title, CommonResources.general_error, CommonResources.ok));
					break;
			}
		}
		else if (shareTarget == 2)
		{
			// Target 2 separates only -500 from all other codes and uses the share error title.
			switch (errorCode)
			{
				case -500:
					DialogHelper.showDialog(sharer.activity, DialogHelper.createMessageDialogFromResIds(sharer.activity,
							CommonResources.share_error_title, CommonResources.network_unavailable, CommonResources.ok));
					break;
				default:
					DialogHelper.showDialog(sharer.activity, DialogHelper.createMessageDialogFromResIds(sharer.activity,
							CommonResources.share_error_title, CommonResources.general_error, CommonResources.ok));
					break;
			}
		}
	}
}
