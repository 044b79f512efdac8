package com.dradatro.android.common.ui.activities.base;

import android.app.ProgressDialog;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Base of the library's screens: a fragment activity with a blocking progress dialog that callbacks
 * show and hide while a request runs.
 */
public class DradatroBaseFragmentActivity extends SherlockFragmentActivity {
    private ProgressDialog progress;

    public void showProgressDialog() {
        // One dialog per activity, created on first use and reused. It cannot be cancelled, so the
        // user cannot dismiss it while a request runs.
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setCancelable(false);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        // Showing a dialog over a finishing activity can throw, so it is skipped then.
        if (!isFinishing()) {
            progress.show();
        }
    }

    public void hideProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    public void showProgress() {
        showProgressDialog();
    }

    public void hideProgress() {
        hideProgressDialog();
    }
}
