/*
 * Dialog button listener that simply dismisses the dialog, whatever the state of MainActivity; the
 * activity reference is stored but not read.
 */
package com.dradatro.android.altimeter.activities;

import android.content.DialogInterface;

/*package*/ class DismissListener implements DialogInterface.OnClickListener {
    
    final MainActivity activity;

    DismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
