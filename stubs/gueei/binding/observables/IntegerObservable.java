package gueei.binding.observables;

import gueei.binding.Observable;

/**
 * Replacement of android-binding's IntegerObservable: an Observable of Integer.
 */
public class IntegerObservable extends Observable<Integer>
{
	public IntegerObservable()
	{
		super(Integer.class);
	}

	public IntegerObservable(int initValue)
	{
		super(Integer.class, initValue);
	}
}
