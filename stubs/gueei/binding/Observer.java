package gueei.binding;

import java.util.Collection;

/**
 * Replacement of android-binding's observer: told when an observable it subscribed to changes;
 * initiators are the observables that the change has passed through.
 */
public interface Observer
{
	void onPropertyChanged(IObservable<?> prop, Collection<Object> initiators);
}
