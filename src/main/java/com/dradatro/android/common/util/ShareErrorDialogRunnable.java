/*
 * Builds and shows the error dialog for a failed ShareAction, run on the UI thread by
 * ShareCallback.onError. The message is the error format string filled with the share service
 * name. It appears under the error title with an OK button.
 */
package com.dradatro.android.common.util;

import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.ui.layout.DialogHelper;

class ShareErrorDialogRunnable implements Runnable
{
	final ShareCallback callback;

	ShareErrorDialogRunnable(ShareCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void run()
	{
		String message = callback.sharer.activity.getString(CommonResources.error_format,
				callback.sharer.activity.getString(CommonResources.share_service_name));
		DialogHelper.showDialog(
				callback.sharer.activity,
				DialogHelper.createMessageDialog(callback.sharer.activity,
						callback.sharer.activity.getString(CommonResources.error_title), message,
						callback.sharer.activity.getString(CommonResources.ok)));
	}
}
