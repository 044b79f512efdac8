package gueei.binding.observables;

import gueei.binding.Observable;

/**
 * Replacement of android-binding's StringObservable: an Observable of String.
 */
public class StringObservable extends Observable<String>
{
	public StringObservable()
	{
		super(String.class);
	}

	public StringObservable(String initValue)
	{
		super(String.class, initValue);
	}
}
