/*
 * Dialog button listener that closes the dialog unless MainActivity is finishing.
 */
package com.dradatro.android.altimeter.activities;

import android.content.DialogInterface;

/*package*/ class DismissIfActiveListener implements DialogInterface.OnClickListener {
    
    final MainActivity activity;

    DismissIfActiveListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissal is skipped for a finishing activity, so the dialog's window is not touched
        // while it is being torn down.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        
    }
}
