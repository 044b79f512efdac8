/*
 * Connects a ShareAction's authorization callback to the sharer. An error shows the share error
 * dialog on the UI thread, and a callback URL runs onSuccess directly on the calling thread.
 */
package com.dradatro.android.common.util;

import com.dradatro.android.common.twitter.AuthorizationCallback;

class ShareCallback implements AuthorizationCallback
{
	private final Runnable onSuccess;
	final AbstractSharer sharer;

	ShareCallback(AbstractSharer sharer, Runnable onSuccess)
	{
		this.sharer = sharer;
		this.onSuccess = onSuccess;
	}

	@Override
	public void onError(String url)
	{
		sharer.activity.runOnUiThread(new ShareErrorDialogRunnable(this));
	}

	@Override
	public void onCallbackUrl(String url)
	{
		onSuccess.run();
	}
}
