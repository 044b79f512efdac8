/*
 * Dialog button listener that closes the dialog and opens the system location source settings
 * screen.
 */
package com.dradatro.android.altimeter.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/*package*/ class LocationSettingsListener implements DialogInterface.OnClickListener {
    
    final MainActivity activity;

    LocationSettingsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // startActivity is used rather than startActivityForResult, so no result comes back to
        // MainActivity.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        
    }
}
