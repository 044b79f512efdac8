/*
 * Process-wide static switches and settings read by the data classes; debugEnabled gates their
 * verbose debug logging and defaults to off.
 */
package com.monitor.agent.core.data;

import java.security.KeyStore;

/**
 * Global flags.
 */
class Flags {

	/**
	 * The Debug flag.
	 */
	static protected boolean debugEnabled = false;

	static protected boolean traceEnabled = false;

	static protected boolean metricsEnabled = false;

	static protected boolean loggingEnabled = false;

	static protected boolean testMode = false;
	
	static protected int timeout = 300;
	
	static protected KeyStore keyStore = null;
}
