package com.dradatro.android.common.viewmodel;

import gueei.binding.Observable;

/**
 * Holds the view models of the registration steps and the unit system that they use.
 */
public class RegistrationViewModel {

	/**
	 * True when weight and height are entered in metric units.
	 */
	public final Observable<Boolean> metric = new Observable<Boolean>(Boolean.class, true);

	private final Registration3ViewModel registration3ViewModel = new Registration3ViewModel();

	public Registration3ViewModel getRegistration3ViewModel() {
		return registration3ViewModel;
	}

	public void setMetric(boolean metric) {
		this.metric.set(metric);
	}
}
