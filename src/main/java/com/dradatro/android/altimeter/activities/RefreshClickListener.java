/*
 * Click listener that delegates straight to MainActivity.refresh, so all refresh logic and state
 * stay in the activity.
 */
package com.dradatro.android.altimeter.activities;

import android.view.View;

/*package*/ class RefreshClickListener implements View.OnClickListener {
    
    final MainActivity activity;

    RefreshClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.refresh();
    }
}
