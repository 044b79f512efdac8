package com.google.code.microlog4android;

/**
 * Stand-in for microlog4android's LoggerFactory: hands out the one root logger.
 */
public class LoggerFactory
{
	private static final Logger root = new Logger();

	public static Logger getLogger()
	{
		return root;
	}
}
