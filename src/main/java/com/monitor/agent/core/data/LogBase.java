package com.monitor.agent.core.data;

import android.util.Log;

/**
 * Shared escaping and thread-tagged logging for the serialised records.
 */
public class LogBase {
	protected final String blank = " ";

	protected final String defaultName = "";

	protected final String defaultValue = "";

	/**
	 * Replaces the record delimiters | : { } and also &, so field values cannot break the format.
	 * For example, "a:b" becomes "a$*$b". Null input throws.
	 */
	protected static String escape(String input) {
		String output = input;
		
		output = output.replace("|", "#$#");
		output = output.replace(":", "$*$");
		output = output.replace("{", "@#@");
		output = output.replace("}", "*@*");
		output = output.replace("&", "!*!");
		
		return output;
	}

	/**
	 * Inserts the thread id after the three-character prefix of the message.
	 * @param tag the category
	 * @param msg the text string
	 */
	protected static void logDebug(String tag, String msg) {
		// %02d pads the thread id to two digits, for example 7 becomes ".07 ". msg needs at least
		// three characters.
		String threadId = String.format(".%02d ", Thread.currentThread().getId());
		Log.d(tag, msg.substring(0, 3) + threadId + msg.substring(3));
	}

	/**
	 * Inserts the thread id after the three-character prefix of the message.
	 * @param tag the category
	 * @param msg the text string
	 */
	protected static void logError(String tag, String msg, Exception ex) {
		String threadId = String.format(".%02d ", Thread.currentThread().getId());
		Log.e(tag, msg.substring(0, 3) + threadId + msg.substring(3), ex);
	}
}
