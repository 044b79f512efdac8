/*
 * Passes the stored enabled flag to the activity's updateProgress when run, so the change can be
 * posted as a Runnable.
 */
package com.dradatro.android.common.ui.activities;

class SetLoginEnabledRunnable implements Runnable {
    final LoginSelectionActivity activity;
    private final boolean enabled;

    SetLoginEnabledRunnable(LoginSelectionActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        this.activity.updateProgress(this.enabled);
    }
}
