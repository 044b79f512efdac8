package gueei.binding.collections;

import gueei.binding.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Replacement of android-binding's ArrayListObservable: a list that tells its observers when its
 * items change; Binder shows it through itemSource/itemTemplate.
 */
public class ArrayListObservable<T> extends Observable<List<T>> implements Iterable<T>
{
	private final ArrayList<T> items = new ArrayList<T>();

	@SuppressWarnings("unchecked")
	public ArrayListObservable(Class<T> itemType)
	{
		super((Class<List<T>>) (Class<?>) List.class);
		setWithoutNotify(items);
	}

	public int size()
	{
		return items.size();
	}

	public T get(int index)
	{
		return items.get(index);
	}

	public boolean addAll(Collection<? extends T> newItems)
	{
		items.addAll(newItems);
		notifyChanged();
		return true;
	}

	public void clear()
	{
		items.clear();
		notifyChanged();
	}

	@Override
	public Iterator<T> iterator()
	{
		return items.iterator();
	}
}
