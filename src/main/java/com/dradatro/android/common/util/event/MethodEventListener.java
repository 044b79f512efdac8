package com.dradatro.android.common.util.event;

import java.lang.reflect.Method;

/**
 * Listener made by EventManager.registerMethod: delivers each event to a named one-argument
 * method of the target object.
 */
class MethodEventListener implements EventListener
{
	final Object target;
	private final Method method;
	
	MethodEventListener(Object target, Method method)
	{
		this.target = target;
		this.method = method;
		// Lets private handler methods be invoked.
		this.method.setAccessible(true);
	}
	
	public void onEvent(PrioritizedEvent event)
	{
		try
		{
			this.method.invoke(this.target, event);
		}
		catch (Exception e)
		{
			// Reflection errors and exceptions thrown by the handler both surface here; the
			// handler's own exception arrives wrapped as the cause.
			throw new RuntimeException("Message handler method failed: " + this.method.getName(), e);
		}
	}
}
