package gueei.binding.observables;

import gueei.binding.Observable;

/**
 * Replacement of android-binding's BooleanObservable: an Observable of Boolean.
 */
public class BooleanObservable extends Observable<Boolean>
{
	public BooleanObservable(boolean initValue)
	{
		super(Boolean.class, initValue);
	}
}
