/*
 * Wraps the activity's updateView call in a Runnable so it can be posted and run later.
 */
package com.dradatro.android.common.ui.activities;

class PartnerSettingsRunnable implements Runnable {
    final PartnerSettingsActivity activity;

    PartnerSettingsRunnable(PartnerSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.updateView();
    }
}
