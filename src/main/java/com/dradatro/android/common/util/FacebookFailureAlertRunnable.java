/*
 * Shows the generic alert dialog on the sharer's activity. FacebookCallbackAdapter posts it to the
 * UI thread when a Facebook call fails.
 */
package com.dradatro.android.common.util;

import com.dradatro.android.common.ui.layout.DialogHelper;

class FacebookFailureAlertRunnable implements Runnable
{
	final FacebookCallbackAdapter callback;

	FacebookFailureAlertRunnable(FacebookCallbackAdapter callback)
	{
		this.callback = callback;
	}

	@Override
	public void run()
	{
		DialogHelper.showAlertDialog(callback.sharer.activity);
	}
}
