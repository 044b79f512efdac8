package com.google.ads.internal;

import java.util.HashMap;

/**
 * Plain stand-in for the old AdMob SDK's internal "what to open" record (an ad service, not
 * rebuilt): a kind ("webapp", "expand" or "intent") and the message's parameters.
 */
public class e
{
	private final String kind;
	private final HashMap<String, String> params;

	public e(String kind, HashMap<String, String> params)
	{
		this.kind = kind;
		this.params = params;
	}

	@Override
	public String toString()
	{
		return kind + " " + params;
	}
}
