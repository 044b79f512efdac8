/*
 * Static entry points for tracking. In log-only mode the calls are only logged. Otherwise enter
 * and leave run on the activity's UI thread, where the runnables forward them to the configured
 * preferences object, and events go straight to that object when it is the tracker.
 */
package com.dradatro.android.common.compuware;

import android.app.Activity;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.logging.AppLog;

public abstract class CompuwareUtils {
    public static void enterAction(String id, Activity context) {
        if (ApplicationStatus.getInstance().getProjectConfiguration().isTrackingLogOnly()) {
            AppLog.verbose("CompuwareUtils", "enterAction: " + id);
        } else {
            // runOnUiThread keeps enters and leaves on the main thread in call order, so opens and
            // closes stay paired.
            context.runOnUiThread(new EnterActionRunnable(id));
        }
    }

    public static void leaveAction(String id, Activity context) {
        if (ApplicationStatus.getInstance().getProjectConfiguration().isTrackingLogOnly()) {
            AppLog.verbose("CompuwareUtils", "leaveAction: " + id);
        } else {
            context.runOnUiThread(new LeaveActionRunnable(id));
        }
    }

    public static void reportEvent(String name) {
        if (ApplicationStatus.getInstance().getProjectConfiguration().isTrackingLogOnly()) {
            AppLog.verbose("CompuwareUtils", "reportEvent: " + name);
        } else if (ApplicationStatus.getInstance().getProjectConfiguration().getPreferences() instanceof CompuwareTracker) {
            ((CompuwareTracker) ApplicationStatus.getInstance().getProjectConfiguration().getPreferences()).reportEvent(name);
        }
    }
}
