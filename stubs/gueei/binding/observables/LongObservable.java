package gueei.binding.observables;

import gueei.binding.Observable;

/**
 * Replacement of android-binding's LongObservable: an Observable of Long.
 */
public class LongObservable extends Observable<Long>
{
	public LongObservable(long initValue)
	{
		super(Long.class, initValue);
	}
}
