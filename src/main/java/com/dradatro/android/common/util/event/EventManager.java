/*
 * Process-wide publish/subscribe hub for PrioritizedEvent objects. Listeners are kept per exact
 * event class, each with a filter, either directly through register or by reflection through
 * registerMethod, which wraps a named method in a MethodEventListener. fire delivers on the
 * caller's thread and fireAsync queues one AsyncEventTask per accepted listener on a two-thread
 * pool. Both drop a listener after delivery when its filter is one-shot. unregister removes only
 * method-based listeners, matched by their target object.
 */
package com.dradatro.android.common.util.event;

import com.dradatro.android.common.util.event.filter.EventFilter;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EventManager
{
	/**
	 * Single shared instance, created on the first getInstance call and never replaced.
	 */
	private static EventManager instance = null;

	/**
	 * Static and unbounded, so the executor never rejects tasks for lack of space; when both
	 * threads are busy, tasks wait here in FIFO order.
	 */
	private static final LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
	private final static ThreadFactory threadFactory =  new EventThreadFactory();
	private final ThreadPoolExecutor executor;
	
	// <T, <listener, filter>>
	protected ConcurrentHashMap<Class<?>, Map<EventListener, EventFilter>> listeners;
	
	/**
	 * Lazy init is synchronized, so two threads racing here get the same instance.
	 */
	public static synchronized EventManager getInstance()
	{
		if (instance == null)
		{
			instance = new EventManager();
		}
		
		return instance;
	}
	
	private EventManager()
	{
		// Core and maximum size are both 2, so at most two async listeners run at once, and the
		// 10-second keep-alive never applies because no thread beyond the core is ever created.
		this.executor = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS, taskQueue, threadFactory);
		this.listeners = new ConcurrentHashMap<Class<?>, Map<EventListener, EventFilter>>();
	}
	
	/**
	 * Registrations are keyed by the exact class passed here. Registering the same listener again
	 * for that class replaces its filter instead of adding a second entry.
	 */
	public <T extends PrioritizedEvent> void register(Class<T> clazz, EventListener<T> listener, EventFilter<T> filter)
	{
		Map<EventListener, EventFilter> listenersWithFilters = this.listeners.get(clazz);
		
		if (listenersWithFilters == null)
		{
			listenersWithFilters = new ConcurrentHashMap<EventListener, EventFilter>();
			this.listeners.put(clazz, listenersWithFilters);
		}
		
		// A null filter becomes a DefaultEventFilter, so callers may omit the filter and still
		// receive every event of the class.
		listenersWithFilters.put(listener, filter != null ? filter : new DefaultEventFilter(this));
	}
	
	/**
	 * getDeclaredMethod finds only methods declared on that exact class, not inherited ones, so
	 * the SUPERCLASS modes look one level up. For example, SUPERCLASS_GENERIC finds
	 * methodname(PrioritizedEvent) on the parent class, yet the listener is still registered under
	 * eventClass. Any lookup failure, including a null mode or a missing superclass, becomes a
	 * RuntimeException.
	 */
	public <T extends PrioritizedEvent> void registerMethod(Object object, String methodname, Class<T> eventClass, EventFilter<T> filter, SubscriberMode mode)
	{
		Class<?> clazz = object.getClass();
		Method method = null;
		
		try
		{
			switch (mode) 
			{
				case SUPERCLASS:
					method = clazz.getSuperclass().getDeclaredMethod(methodname, eventClass);
					break;
				
				case SUPERCLASS_GENERIC:
					method = clazz.getSuperclass().getDeclaredMethod(methodname, PrioritizedEvent.class);
					break;
				
				case SUPERCLASS_EVENT_SUPERCLASS:
					method = clazz.getSuperclass().getDeclaredMethod(methodname, eventClass.getSuperclass());
					break;
			
				case NORMAL:
					// NORMAL and any other mode look for methodname(eventClass) declared on the
					// object's own class.
					default:
						method = clazz.getDeclaredMethod(methodname, eventClass);
					break;
			}
			
			this.register(eventClass, new MethodEventListener(object, method), filter);
		}
		catch (Exception e)
		{
			throw new RuntimeException("Message handler method does not exist!", e);
		}
	}
	
	/**
	 * Convenience overload that registers with no filter, so the default accept-all filter is
	 * used.
	 */
	public <T extends PrioritizedEvent> void registerMethod(Object object, String methodname, Class<T> eventClass, SubscriberMode mode)
	{
		this.registerMethod(object, methodname, eventClass, null, mode);
	}
	
	/**
	 * Convenience overload with no filter and SubscriberMode.NORMAL.
	 */
	public <T extends PrioritizedEvent> void registerMethod(Object object, String methodname, Class<T> eventClass)
	{
		this.registerMethod(object, methodname, eventClass, null, SubscriberMode.NORMAL);
	}
	
	/**
	 * Only MethodEventListener entries whose target equals the object are removed. Listeners added
	 * directly through register stay registered for that class.
	 */
	public <T> void unregister(Object object, Class<T> clazz)
	{
		Map<EventListener, EventFilter> listenersWithFilters = this.listeners.get(clazz);
		
		if (listenersWithFilters != null)
		{
			Iterator<EventListener> iterator = null;
			Set<EventListener> listeners = listenersWithFilters.keySet();
			
			if (listeners != null)
			{
				iterator = listeners.iterator();
			}
			else return;
			
			while (iterator.hasNext())
			{
				EventListener listener = iterator.next();
				
				if (listener instanceof MethodEventListener)
				{
					// custom method listener
					MethodEventListener methodListener = (MethodEventListener) listener;
					
					// check if given object is the same as object to ungregister
					if (object.equals(methodListener.target))
					{
						// Removing through the key-set iterator also removes the listener's filter
						// entry from the underlying map.
						iterator.remove();
					}
				}
			}
		}
	}
	
	/**
	 * Delivers synchronously on the calling thread, in the map's iteration order. The lookup uses
	 * the event's exact runtime class, so a UserChangedEvent reaches only listeners registered for
	 * UserChangedEvent.class, not those registered for PrioritizedEvent.class.
	 */
	public void fire(PrioritizedEvent event)
	{
		Map<EventListener, EventFilter> listenersWithFilters = this.listeners.get(event.getClass());
		
		if (listenersWithFilters != null)
		{
			EventFilter filter = null;
			Iterator<EventListener> iterator = listenersWithFilters.keySet().iterator();
			
			while (iterator.hasNext())
			{
				EventListener listener = iterator.next();
				// The filter is read per listener. A null result is treated as accept-all and
				// never removes the listener.
				filter = listenersWithFilters.get(listener);
				
				if (filter == null || filter.accepts(event))
				{
					listener.onEvent(event);
					
					// A one-shot listener is removed only after it has handled an accepted event;
					// an event its filter rejects leaves it registered.
					if (filter != null && filter.isOneShot())
					{
						iterator.remove();
					}
				}
			}
		}
	}
	
	/**
	 * Selection and one-shot handling match fire, but each accepted listener runs later on a pool
	 * thread, and a one-shot listener is removed as soon as its task is queued, before it has run.
	 */
	@SuppressWarnings("rawtypes")
	public void fireAsync(PrioritizedEvent event)
	{
		Map<EventListener, EventFilter> listenersWithFilters = this.listeners.get(event.getClass());

		if (listenersWithFilters != null)
		{
			EventFilter filter = null;
			Iterator<EventListener> iterator = listenersWithFilters.keySet().iterator();
			
			while (iterator.hasNext())
			{
				EventListener listener = iterator.next();
				filter = listenersWithFilters.get(listener);
				
				if (filter == null || filter.accepts(event))
				{
					AsyncEventTask task = new AsyncEventTask(this, listener, event);
					this.executor.execute(task);
					
					if (filter != null && filter.isOneShot())
					{
						iterator.remove();
					}
				}
			}
		}		
	}
}
