/*
 * Callback pair that reports whether a Facebook login succeeded or failed.
 */
package com.dradatro.android.common.facebook;

public interface FacebookResultListener
{
	void onSuccess();
	
	void onFailure();
}
