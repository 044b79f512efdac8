package gueei.binding;

import java.util.Collection;

/**
 * Replacement of android-binding's DependentObservable: a value computed by calculateValue from
 * the values of its dependencies, recomputed (and passed on to its own observers) whenever one of
 * them changes. It is computed when first read, so subclasses may finish their constructors first.
 */
public abstract class DependentObservable<T> extends Observable<T> implements Observer
{
	protected final IObservable<?>[] dependents;
	private boolean stale = true;

	public DependentObservable(Class<T> type, IObservable<?>... dependents)
	{
		super(type);
		this.dependents = dependents;
		for( IObservable<?> dependent : dependents )
		{
			dependent.subscribe(this);
		}
	}

	public abstract T calculateValue(Object... args) throws Exception;

	@Override
	public T get()
	{
		if( stale )
		{
			stale = false;
			Object[] args = new Object[dependents.length];
			for( int i = 0; i < args.length; i++ )
			{
				args[i] = dependents[i].get();
			}
			try
			{
				setWithoutNotify(calculateValue(args));
			}
			catch( Exception e )
			{
				setWithoutNotify(null);
			}
		}
		return super.get();
	}

	@Override
	public void onPropertyChanged(IObservable<?> prop, Collection<Object> initiators)
	{
		if( initiators.contains(this) )
		{
			return;
		}
		stale = true;
		notifyChanged(initiators);
	}
}
