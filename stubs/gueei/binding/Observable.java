package gueei.binding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Replacement of android-binding's Observable: holds a value and notifies its observers each time
 * it is set.
 */
public class Observable<T> implements IObservable<T>
{
	private final Class<T> type;
	private final List<Observer> observers = new CopyOnWriteArrayList<Observer>();
	private T value;

	public Observable(Class<T> type)
	{
		this.type = type;
	}

	public Observable(Class<T> type, T initValue)
	{
		this.type = type;
		this.value = initValue;
	}

	@Override
	public T get()
	{
		return value;
	}

	@Override
	public void set(T newValue)
	{
		doSetValue(newValue, new ArrayList<Object>());
	}

	/**
	 * Stores the value and tells the observers; subclasses (settings) hook in here.
	 */
	protected void doSetValue(T newValue, Collection<Object> initiators)
	{
		setWithoutNotify(newValue);
		notifyChanged(initiators);
	}

	public void setWithoutNotify(T newValue)
	{
		value = newValue;
	}

	/**
	 * The value's text, as callers join observables into a text.
	 */
	@Override
	public String toString()
	{
		return String.valueOf(value);
	}

	@Override
	public Class<T> getType()
	{
		return type;
	}

	@Override
	public void subscribe(Observer observer)
	{
		if( !observers.contains(observer) )
		{
			observers.add(observer);
		}
	}

	@Override
	public void unsubscribe(Observer observer)
	{
		observers.remove(observer);
	}

	@Override
	public void notifyChanged()
	{
		notifyChanged(new ArrayList<Object>());
	}

	public void notifyChanged(Object initiator)
	{
		Collection<Object> initiators = new ArrayList<Object>();
		initiators.add(initiator);
		notifyChanged(initiators);
	}

	public void notifyChanged(Collection<Object> initiators)
	{
		initiators.add(this);
		for( Observer observer : observers )
		{
			observer.onPropertyChanged(this, initiators);
		}
	}
}
