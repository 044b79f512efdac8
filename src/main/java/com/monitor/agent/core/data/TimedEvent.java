/*
 * Records one timed function event and serialises it in the same braced key-value format as the
 * other records. The factories set a type code and a start time. Only createWithElapsed leaves the
 * event incomplete, so setEndTime takes effect once and only for those events.
 */
package com.monitor.agent.core.data;

public class TimedEvent extends LogBase {
	
	private String name = "";
	private long startTime = -1;
	private long endTime = -1;
	private long elapsed = 0;
	private long extra = 0;
	
	private int type;
	private boolean complete = false;

	/**
	 * The name is escaped here so that toString can emit it as is, and endTime defaults to the
	 * start time.
	 */
	private TimedEvent(String functionName, int type, long tstart, long extra) {
		this.name = escape(functionName);
		this.type = type;
		this.startTime = tstart;
		this.endTime = tstart;
		this.extra = extra;
		this.elapsed = 0;
		this.complete = true;
	}

	static public TimedEvent create(String functionName, long tstart, long uniqueEventId) {
		return new TimedEvent(functionName, 4, tstart, uniqueEventId);
	}

	static public TimedEvent createWithEnd(String functionName, long tstart, long tend, long uniqueEventId) {
		TimedEvent e = new TimedEvent(functionName, 6, tstart, uniqueEventId);
		e.endTime = tend;

		return e;
	}

	static public TimedEvent createWithElapsed(String functionName, long tstart, long elapsedTime, long uniqueEventId) {
		TimedEvent e = new TimedEvent(functionName, 5, tstart, uniqueEventId);
		e.elapsed = elapsedTime;
		e.complete = false;

		return e;
	}

	/**
	 * Ignored once complete, so a second call cannot move the end time.
	 */
	public void setEndTime(long tend)
	{
		if (!this.complete)
		{
			this.endTime = tend;
			this.complete = true;
		}
	}

	public boolean isComplete()
	{
		return this.complete;
	}

	public long getElapsed()
	{
		return elapsed;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "{o:a|a:" + this.name + "|b:" + startTime + "|c:" + endTime + "|t:" + "__tsNow__" + "|e:" + type + "|y:" + elapsed + "|z:"
				+ extra + "}";
	}

}
