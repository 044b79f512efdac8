package com.google.code.microlog4android;

import com.google.code.microlog4android.appender.FileAppender;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for microlog4android's Logger: passes each message at or above its level to its appenders.
 */
public class Logger
{
	private final List<FileAppender> appenders = new CopyOnWriteArrayList<FileAppender>();
	private Level level = Level.DEBUG;

	public void setLevel(Level level)
	{
		this.level = level;
	}

	public void addAppender(FileAppender appender)
	{
		appenders.add(appender);
	}

	public void log(Level messageLevel, Object message)
	{
		if (messageLevel.compareTo(level) < 0)
		{
			return;
		}
		for (FileAppender appender : appenders)
		{
			appender.doLog(messageLevel, String.valueOf(message));
		}
	}
}
