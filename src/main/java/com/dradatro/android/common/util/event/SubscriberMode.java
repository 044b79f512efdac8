/*
 * Selects where registerMethod looks for the handler method and which parameter type it expects.
 */
package com.dradatro.android.common.util.event;

public enum SubscriberMode
{
	NORMAL, SUPERCLASS, SUPERCLASS_GENERIC, SUPERCLASS_EVENT_SUPERCLASS
}
