/*
 * Shows the generic alert dialog on the sharer's activity. AbstractSharer.showFacebookError posts
 * it to the UI thread.
 */
package com.dradatro.android.common.util;

import com.dradatro.android.common.ui.layout.DialogHelper;

class ShowAlertRunnable implements Runnable
{
	final AbstractSharer sharer;

	ShowAlertRunnable(AbstractSharer sharer)
	{
		this.sharer = sharer;
	}

	@Override
	public void run()
	{
		DialogHelper.showAlertDialog(sharer.activity);
	}
}
