/*
 * Dialog button listener that runs the main view model's getDradatroAltimeterPro command with a
 * null argument; it does not dismiss the dialog itself.
 */
package com.dradatro.android.altimeter.activities;

import android.content.DialogInterface;

import com.dradatro.android.altimeter.viewmodel.AltimeterViewModel;

/*package*/ class UpgradeClickListener implements DialogInterface.OnClickListener {
    
    final MainActivity activity;

    UpgradeClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AltimeterViewModel.getAltimeterInstance().getMainViewModel().getDradatroAltimeterPro.Invoke(null);
    }
}
