/*
 * Listens to the Facebook logout request that AbstractSharer.postToFacebook starts. Only a
 * completed request has an effect: it clears the token that FacebookHelper stores. Every exception
 * callback and Facebook error is ignored, so a failed logout leaves the stored token in place.
 */
package com.dradatro.android.common.util;

import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.FacebookError;
import com.dradatro.android.common.facebook.FacebookHelper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class FacebookRequestListener implements RequestListener
{
	final AbstractSharer sharer;

	FacebookRequestListener(AbstractSharer sharer)
	{
		this.sharer = sharer;
	}

	@Override
	public void onMalformedURLException(MalformedURLException e, Object state)
	{
	}

	@Override
	public void onIOException(IOException e, Object state)
	{
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e, Object state)
	{
	}

	@Override
	public void onFacebookError(FacebookError e, Object state)
	{
	}

	@Override
	public void onComplete(String response, Object state)
	{
		FacebookHelper.clearStoredToken();
	}
}
