package com.google.code.microlog4android;

/**
 * Stand-in for microlog4android's Level (the library is served nowhere): the log levels, lowest first.
 */
public enum Level
{
	TRACE, DEBUG, INFO, WARN, ERROR
}
