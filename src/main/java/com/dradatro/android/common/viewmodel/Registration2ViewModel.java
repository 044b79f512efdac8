package com.dradatro.android.common.viewmodel;

import gueei.binding.Observable;

/**
 * View model for the second registration step: the user's names.
 */
public class Registration2ViewModel {

	/**
	 * Both names start empty, not null.
	 */
	public Observable<String> firstName = new Observable<String>(String.class, "");
	public Observable<String> lastName = new Observable<String>(String.class, "");
}
