package com.facebook.android;

/**
 * Stand-in of the old Facebook SDK's login dialog error. The stand-in's login has no dialog that can
 * fail, so only listeners of the project name this type.
 */
public class DialogError extends Throwable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Only a message, unlike the SDK's DialogError, which also takes an error code and a failing
	 * URL.
	 */
	public DialogError(String message)
	{
		super(message);
	}
}
