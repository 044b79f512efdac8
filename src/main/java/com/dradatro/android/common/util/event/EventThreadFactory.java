package com.dradatro.android.common.util.event;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the executor's threads "EventManager #1", "EventManager #2" and so on, using an atomic
 * counter that is never reset.
 */
class EventThreadFactory implements ThreadFactory
{
    private final AtomicInteger threadCount = new AtomicInteger(1);
 
    public Thread newThread(Runnable r)
    {
        return new Thread(r, "EventManager #" + threadCount.getAndIncrement());
    }
}
