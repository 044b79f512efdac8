/*
 * Checks that the shared event manager delivers a fired event to a handler method registered by
 * its name. The handler is declared on a superclass of the subscriber, and it takes a superclass
 * of the event's class. The subscriber is registered, the event fired, the single delivery
 * checked, and the subscriber then unregistered.
 */
package com.dradatro.android.common.util.event;

import static org.junit.Assert.assertEquals;

import com.dradatro.android.ProjectTestRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The event bus: a method registered by name gets the events fired for its class.
 */
@RunWith(ProjectTestRunner.class)
public class EventManagerTest
{
	static class Altitude extends PrioritizedEvent
	{
		Altitude()
		{
			// PrioritizedEvent is given priority 1; no assertion here reads it.
			super(1);
		}
	}

	static class SummitReached extends Altitude
	{
	}

	static class Screen
	{
		final List<PrioritizedEvent> shown = new ArrayList<PrioritizedEvent>();

		void onAltitude(Altitude event)
		{
			shown.add(event);
		}
	}

	static class SummitScreen extends Screen
	{
	}

	@Test
	public void aSuperclassHandlerOfTheEventsSuperclassGetsTheEvent()
	{
		SummitScreen screen = new SummitScreen();
		// The handler sits on Screen and takes Altitude, but the subscriber is a SummitScreen and
		// the registered class is SummitReached. This mode has to match across both superclass
		// links, or nothing would arrive.
		EventManager.getInstance().registerMethod(screen, "onAltitude", SummitReached.class, SubscriberMode.SUPERCLASS_EVENT_SUPERCLASS);
		SummitReached summit = new SummitReached();
		EventManager.getInstance().fire(summit);
		assertEquals(1, screen.shown.size());
		// The same instance that was fired must arrive, not a copy or a wrapped event.
		assertEquals(summit, screen.shown.get(0));
		// The manager is a singleton, so the registration is removed to keep this screen from
		// receiving events fired in later tests.
		EventManager.getInstance().unregister(screen, SummitReached.class);
	}
}
