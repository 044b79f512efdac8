/*
 * Declares the start and end session hooks taken by an Activity, plus an analytics flag derived
 * from the project configuration.
 */
package com.dradatro.android.common.util.analytics;

import android.app.Activity;

import com.dradatro.android.common.ApplicationStatus;

public interface SessionListener {
	boolean analyticsEnabled = !ApplicationStatus.getInstance().getProjectConfiguration().getAppMarket();
	
	void startSession(Activity ctx);
	void endSession(Activity ctx);
}
