package com.dradatro.android.altimeter.activities;

import android.content.DialogInterface;

/**
 * A cancelled loading drops the friends reply when it comes.
 */
/*package*/ class ProgressCancelListener implements DialogInterface.OnCancelListener {
    private final FacebookFriendsActivity activity;

    ProgressCancelListener(FacebookFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only the flag is set here; nothing in this listener clears it again.
        activity.cancelled = true;
    }
}
