/*
 * Click listener that makes MainActivity's refresh button unclickable and shows its loading
 * indicator; it neither starts a refresh nor re-enables the button.
 */
package com.dradatro.android.altimeter.activities;

import android.view.View;

/*package*/ class DisableClickListener implements View.OnClickListener {
    
    final MainActivity activity;

    DisableClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshButton.setClickable(false);
        activity.setLoading(View.VISIBLE);
        
    }
}
