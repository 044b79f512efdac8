/*
 * Runs on the UI thread and passes the action id to the configured preferences object's
 * setBaseUrl, which is the tracker's action-opening call.
 */
package com.dradatro.android.common.compuware;

import com.dradatro.android.common.ApplicationStatus;

class EnterActionRunnable implements Runnable {
    private final String action;

    EnterActionRunnable(String action) {
        this.action = action;
    }

    @Override
    public void run() {
        ApplicationStatus.getInstance().getProjectConfiguration().getPreferences().setBaseUrl(this.action);
    }
}
