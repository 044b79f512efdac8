package com.dradatro.android.common.viewmodel;

import android.content.Context;

import java.util.Calendar;

import gueei.binding.Observable;

/**
 * View model for the third registration step; it keeps the application context for its resources.
 */
public class Registration3ViewModel {

	private Context applicationContext;

	/**
	 * True for female.
	 */
	public Observable<Boolean> gender = new Observable<Boolean>(Boolean.class, false);
	/**
	 * Null means no birthday; register then leaves it out of the request.
	 */
	public Observable<Calendar> birthday = new Observable<Calendar>(Calendar.class, null);

	public void setApplicationContext(Context applicationContext) {
		this.applicationContext = applicationContext;
	}
}
