/*
 * Shows the generic sharing error dialog. AbstractSharer.showSharingError posts it to the UI
 * thread, and ShareResultHandler calls that method for target 4. The message is the error format
 * string filled with the share service name, under the error title with an OK button.
 */
package com.dradatro.android.common.util;

import android.app.Activity;

import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.ui.layout.DialogHelper;

class ShowSharingErrorRunnable implements Runnable
{
	final AbstractSharer sharer;

	ShowSharingErrorRunnable(AbstractSharer sharer)
	{
		this.sharer = sharer;
	}

	@Override
	public void run()
	{
		Activity activity = sharer.activity;
		String message = activity.getString(CommonResources.error_format, activity.getString(CommonResources.share_service_name));
		DialogHelper.showDialog(
				activity,
				DialogHelper.createMessageDialog(activity,
						activity.getString(CommonResources.error_title), message,
						activity.getString(CommonResources.ok)));
	}
}
