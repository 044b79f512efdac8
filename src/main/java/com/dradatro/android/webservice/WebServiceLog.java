/*
 * Thin wrappers over android.util.Log for error, debug and info output. Each writes only while
 * WebService.debugMode is true.
 */
package com.dradatro.android.webservice;

import android.util.Log;

public class WebServiceLog {
    public static void logErrorWithThrowable(String tag, String msg, Throwable t) {
        if (WebService.debugMode) {
            Log.e(tag, msg, t);
        }
    }

    public static void logError(String tag, String msg) {
        if (WebService.debugMode) {
            Log.e(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (WebService.debugMode) {
            Log.d(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (WebService.debugMode) {
            Log.i(tag, msg);
        }
    }
}
