/*
 * Bridges Facebook result callbacks to the owning sharer. Success does nothing, and failure posts
 * an alert dialog on the sharer's activity through the UI thread.
 */
package com.dradatro.android.common.util;

import com.dradatro.android.common.facebook.FacebookResultListener;

class FacebookCallbackAdapter implements FacebookResultListener
{
	final AbstractSharer sharer;

	FacebookCallbackAdapter(AbstractSharer sharer)
	{
		this.sharer = sharer;
	}

	@Override
	public void onSuccess()
	{
	}

	@Override
	public void onFailure()
	{
		sharer.activity.runOnUiThread(new FacebookFailureAlertRunnable(this));
	}
}
