package gueei.binding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Replacement of android-binding's ViewAttribute: one bindable property of a view. Setting it
 * changes the view (doSetAttributeValue); get reads the view.
 */
public abstract class ViewAttribute<Tv extends View, T> extends Observable<T>
{
	/**
	 * This stub drops view and attributeName; android-binding keeps both.
	 */
	public ViewAttribute(Class<T> type, Tv view, String attributeName)
	{
		super(type);
	}

	@Override
	public abstract T get();

	protected abstract void doSetAttributeValue(Object newValue);

	@Override
	protected void doSetValue(T newValue, Collection<Object> initiators)
	{
		doSetAttributeValue(newValue);
		notifyChanged(initiators);
	}

	/**
	 * Sets the attribute from a bound observable's value, of whatever type it holds.
	 */
	public void setObject(Object newValue, Collection<Object> initiators)
	{
		doSetAttributeValue(newValue);
		notifyChanged(initiators);
	}

	@SuppressWarnings("unchecked")
	public void setObject(Object newValue)
	{
		setObject(newValue, new ArrayList<Object>());
	}
}
