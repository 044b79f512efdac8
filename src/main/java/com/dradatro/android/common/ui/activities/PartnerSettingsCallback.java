/*
 * Handles a successful disconnect response: it marks the activity disconnected and refreshes its
 * state, then hides the progress and shows a connection result with status Integer.MIN_VALUE.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.util.logging.AppLog;

import com.jalrino.android.api.SuccessCallback;

import org.json.JSONObject;

class PartnerSettingsCallback implements SuccessCallback {
    final PartnerSettingsActivity activity;

    PartnerSettingsCallback(PartnerSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            this.activity.onMfpDisconnected();
            this.activity.refreshConnectionState();
        } catch (Exception e) {
            AppLog.error(this.activity.logTag, null, e);
            // The return does not skip the finally block, so the result is shown even when
            // updating the state throws.
            return;
        } finally {
            PartnerSettingsActivity.setProgressVisible(this.activity, this.activity.progressBar, false);
            PartnerSettingsActivity.showConnectionResult(this.activity, Integer.MIN_VALUE, true, true);
        }
    }
}
