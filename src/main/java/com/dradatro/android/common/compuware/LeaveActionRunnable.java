/*
 * Runs on the UI thread and passes the action id to the configured preferences object's
 * setUserAgent, which is the tracker's action-closing call.
 */
package com.dradatro.android.common.compuware;

import com.dradatro.android.common.ApplicationStatus;

class LeaveActionRunnable implements Runnable {
    private final String action;

    LeaveActionRunnable(String action) {
        this.action = action;
    }

    @Override
    public void run() {
        ApplicationStatus.getInstance().getProjectConfiguration().getPreferences().setUserAgent(this.action);
    }
}
