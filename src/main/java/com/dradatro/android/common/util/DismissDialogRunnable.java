package com.dradatro.android.common.util;

import com.dradatro.android.common.ui.layout.DialogHelper;

class DismissDialogRunnable implements Runnable
{
	final AbstractSharer sharer;

	DismissDialogRunnable(AbstractSharer sharer)
	{
		this.sharer = sharer;
	}

	@Override
	public void run()
	{
		// Shows the generic alert despite the class name.
		DialogHelper.showAlertDialog(sharer.activity);
	}
}
