/*
 * Carries an error code, exception and message from ShareResultHandler.onError onto the UI thread.
 * There, run passes them unchanged to handleResult, which logs them and shows the dialogs.
 */
package com.dradatro.android.common.util;

class HandleResultRunnable implements Runnable
{
	private final int errorCode;
	private final Exception exception;
	final ShareResultHandler handler;
	private final String message;

	HandleResultRunnable(ShareResultHandler handler, int errorCode, Exception exception, String message)
	{
		this.handler = handler;
		this.errorCode = errorCode;
		this.exception = exception;
		this.message = message;
	}

	@Override
	public void run()
	{
		handler.handleResult(errorCode, exception, message);
	}
}
