package gueei.binding;

/**
 * Replacement of android-binding's observable contract (android-binding is served by no registry
 * here): a value that tells its observers when it changes.
 */
public interface IObservable<T>
{
	T get();

	void set(T newValue);

	Class<T> getType();

	void subscribe(Observer observer);

	void unsubscribe(Observer observer);

	void notifyChanged();
}
