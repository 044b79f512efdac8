package com.dradatro.android.common.viewmodel;

import android.content.Context;

/**
 * View model for the third registration step; it keeps the application context for its resources.
 */
public class Registration3ViewModel {

	private Context applicationContext;

	public void setApplicationContext(Context applicationContext) {
		this.applicationContext = applicationContext;
	}
}
