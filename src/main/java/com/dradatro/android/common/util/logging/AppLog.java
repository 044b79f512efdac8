package com.dradatro.android.common.util.logging;

import android.util.Log;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.google.code.microlog4android.appender.FileAppender;
import com.dradatro.android.common.ApplicationStatus;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static logger writing to logcat and, after initFileLogger, to a file.
 */
public class AppLog
{        	
	/**
	 * Flag indicating if the file- or logcat-logging shall take place.
	 * 
	 * If set to false, debug and error will do nothing, thus no logging will take place. 
	 */
	public final static boolean androidLogEnabled = ApplicationStatus.getInstance().getProjectConfiguration().isLoggingEnabled(); 
	/**
	 * Both flags come from the same configuration value, so logcat and file logging are on or off
	 * together.
	 */
	public final static boolean fileLogEnabled = ApplicationStatus.getInstance().getProjectConfiguration().isLoggingEnabled(); 
		
	private static String logFileName;	
	private static Logger log;
	/**
	 * Shared, non-thread-safe formatter; initFileLogger names the file with a format of its own and
	 * turns this one to the timestamp pattern.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
	
	/**
	 * Logs the given debug message with the given tag to the logcat- and fileLogger.
	 * 
	 * tag for the logs
	 * msg message to be logged
	 */
	public static void debug(String tag, String msg)
	{
	
		// File logging only happens after initFileLogger succeeded; until then log is null.
		if (fileLogEnabled && log != null)
		{
			synchronized (log) {
				log.log(Level.DEBUG, buildMessage(tag, msg));
			}
		}
		
		if (androidLogEnabled)
		{
			Log.d(tag, msg);
		}
	} 
	
	/**
	 * Logs the given debug message with the given tag and the exception to the logcat and fileLogger.
	 * 
	 * tag for the logs
	 * msg message to be logged
	 * tr Exception to be logged
	 */
	public static void debug(String tag, String msg, Throwable tr)
	{
	
		if (fileLogEnabled && log != null)
		{
			synchronized (log) {
				log.log(Level.DEBUG, buildMessageWithTrace(tag, msg, tr));
			}
		}
		
		if (androidLogEnabled)
		{
			Log.d(tag, msg, tr);
		}
	}
	
	/**
	 * Logs the given error message with the given tag to the logcat- and fileLogger.
	 * 
	 * tag for the logs
	 * msg message to be logged
	 */
	public static void error(String tag, String msg)
	{
		
		if (fileLogEnabled && log != null)
		{	
			synchronized (log) {
				log.log(Level.ERROR, buildMessage(tag, msg));
			}
		}
		
		if (androidLogEnabled)
		{
			Log.e(tag, msg);
		}
	}
	
	/**
	 * Logs the given error message with the given tag and the exception to the logcat and fileLogger.
	 * 
	 * tag for the logs
	 * msg message to be logged
	 * tr Exception to be logged
	 */
	public static void error(String tag, String msg, Throwable tr)
	{
		
		if (fileLogEnabled && log != null)
		{	
			synchronized (log) {
				log.log(Level.ERROR, buildMessageWithTrace(tag, msg, tr));
			}
		}
		
		if (androidLogEnabled)
		{
			Log.e(tag, msg, tr);
		}						
	}
	
	/**
	 * Logs the given information with the given tag to the logcat- and fileLogger.
	 * 
	 * tag for the logs
	 * msg message to be logged
	 */
	public static void info(String tag, String msg)
	{
		if (fileLogEnabled && log != null)
		{
			synchronized (log) {
				log.log(Level.INFO, buildMessage(tag, msg));
			}
		}
		
		if (androidLogEnabled)
		{
			Log.i(tag, msg);
		}
	}
	
	/**
	 * Logs the given verbose message with the given tag to the logcat- and fileLogger.
	 * 
	 * tag for the logs
	 * msg message to be logged
	 */
	public static void verbose(String tag, String msg)
	{
	
		if (fileLogEnabled && log != null)
		{
			synchronized (log) {
				log.log(Level.TRACE, buildMessage(tag, msg));
			}
		}
		
		if (androidLogEnabled)
		{
			Log.v(tag, msg);
		}
	}
	
	/**
	 * Logs the given warn message with the given tag and the exception to the logcat and fileLogger.
	 * 
	 * tag for the logs
	 * msg message to be logged
	 * tr Exception to be logged
	 */
	public static void warn(String tag, String msg, Throwable tr)
	{
	
		if (fileLogEnabled && log != null)
		{
			synchronized (log) {
				log.log(Level.WARN, buildMessageWithTrace(tag, msg, tr));
			}
		}
		
		if (androidLogEnabled)
		{
			Log.w(tag, msg, tr);
		}
	}
	
	/**
	 * Logs the given warn message with the given tag to the logcat- and fileLogger.
	 * 
	 * tag for the logs
	 * msg message to be logged
	 */
	public static void warn(String tag, String msg)
	{
	
		if (fileLogEnabled && log != null)
		{
			synchronized (log) {
				log.log(Level.WARN, buildMessage(tag, msg));
			}
		}
		
		if (androidLogEnabled)
		{
			Log.w(tag, msg);
		}
	}
	
	
	/**
	 * Call once at startup; each call starts a new file named by the current time, e.g.
	 * dradatroLog20240101_120000.log.
	 */
	public static void initFileLogger()
	{
    	if (fileLogEnabled)
    	{
    		logFileName = "dradatroLog" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis())) + ".log";
    			
    		// Get logger
    		dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss.SSS");
    		log = LoggerFactory.getLogger();

    		// Create appender
    		FileAppender fileAppender = new FileAppender();
    		fileAppender.setAppend(true);
    		fileAppender.setFileName(logFileName);

    		// Set level
    		log.setLevel(Level.TRACE);

			try
			{
    			fileAppender.open();
				log.addAppender(fileAppender);


			} catch (IOException e)
			{
				// Logging is cleared before reporting, so the error goes only to logcat and does
				// not recurse into the file.
				log = null;
				AppLog.error(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "Log", e);
			}
    	}
    	
	}
	
	
	/**
	 * Builds a formated message to log an exception.
	 * 
	 * @param tag
	 *            logging tag
	 * @param msg
	 *            message to be logged
	 * @param tr
	 *            exception to be logged
	 * @return the complete logging string
	 */
	private final static CharSequence buildMessageWithTrace(String tag, String msg, Throwable tr)
	{
		// Lines use CR LF endings; the trace follows the message on a new line.
		StringBuilder sb = new StringBuilder(buildMessage(tag, msg));
		sb.append("\r\n");
		sb.append(formatStackTrace(tr));
		
		return sb;
	}
	
	/**
	 * Returns a strng builder with a formated logging message for the given tag and the message
	 * 
	 * @param tag
	 *            tag to filter the log messages
	 * @param msg
	 *            message to be logged
	 * @return formated stringbuilder
	 */
	private final static CharSequence buildMessage(String tag, String msg)
	{
		// Format is "|\t<time>|\t<tag>|\t<msg>", with time as yyyy-MM-dd HH:mm:ss.SSS once
		// initialised.
		long currentTime = System.currentTimeMillis();
    	StringBuilder sb = new StringBuilder();
    	
		sb.append("|\t");
    	sb.append(formatTime(currentTime));
		sb.append("|\t");
		sb.append(tag);
		sb.append("|\t");
		sb.append(msg);
		
		return sb;
	}
	
	private final static CharSequence formatTime(long time)
	{
		// formatTime is called inside each per-call synchronized block, so concurrent callers can
		// share the formatter at once.
		return dateFormat.format(new Date(time));
	}
	
	/**
	 * Returns a formated stringBuilder to log an exception.
	 * 
	 * @param t
	 *            Exception to be logged
	 * @return formated StringBuilder with the Exception as a string    
	 * 
	 */
	private final static CharSequence formatStackTrace(Throwable t)
	{
		// Each trace line is prefixed "|||"; causes are appended recursively, so a cyclic cause
		// chain would never end.
		if (t != null)
		{
	    	StringBuilder sb = new StringBuilder();
	    	sb.append("|||");
	    	sb.append(t.getMessage());
	    	sb.append("\r\n");
	    	
			for (StackTraceElement element : t.getStackTrace())
			{
		    	sb.append("|||");
				sb.append("at ");
				sb.append(element.getClassName());
				sb.append(".");
				sb.append(element.getMethodName());
				sb.append("(");
				sb.append(element.getFileName());
				sb.append(":");
				sb.append(element.getLineNumber());
				sb.append(")");
				sb.append("\r\n");
			}
	    	
	    	if (t.getCause() != null)
	    	{
	    		sb.append("\r\ncaused by:\r\n");
	    		sb.append(formatStackTrace(t.getCause()));
	    	}
	        return sb;
		}
		else
		{
			return "exception == null"; 
		}
	}
	
}
