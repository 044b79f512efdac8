package gueei.binding;

import android.content.Context;

/**
 * Replacement of android-binding's Converter: a dependent observable that a layout names in a
 * binding expression such as ALTITUDEFORMAT(altitude, metric); Binder creates it with the view's
 * context and the observables (or literal values) of its arguments.
 */
public abstract class Converter<T> extends DependentObservable<T>
{
	private Context context;

	public Converter(Class<T> type, IObservable<?>[] dependents)
	{
		super(type, dependents);
	}

	public Context getContext()
	{
		return context;
	}

	public void setContext(Context context)
	{
		this.context = context;
	}
}
