/*
 * Receives the outcome of the Facebook authorization that AbstractSharer.postToFacebook starts.
 * Both error callbacks show the sharer's Facebook alert, completion runs the pending onSuccess,
 * and cancelling does nothing.
 */
package com.dradatro.android.common.util;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;

class FacebookLoginListener implements DialogListener
{
	private final Runnable onSuccess;
	final AbstractSharer sharer;

	FacebookLoginListener(AbstractSharer sharer, Runnable onSuccess)
	{
		this.sharer = sharer;
		this.onSuccess = onSuccess;
	}

	@Override
	public void onFacebookError(FacebookError e)
	{
		sharer.showFacebookError();
	}

	@Override
	public void onError(DialogError e)
	{
		sharer.showFacebookError();
	}

	@Override
	public void onComplete(Bundle values)
	{
		// onSuccess runs on whatever thread delivers completion; it is not posted to the UI thread
		// here.
		onSuccess.run();
	}

	@Override
	public void onCancel()
	{
	}
}
