package com.facebook.android;

/**
 * Stand-in of the old Facebook SDK's error: an error object that the Graph stand-in answered.
 */
public class FacebookError extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	private final int errorCode;

	/**
	 * No error type is kept, unlike the SDK's FacebookError.
	 */
	public FacebookError(String message, int code)
	{
		super(message);
		errorCode = code;
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
