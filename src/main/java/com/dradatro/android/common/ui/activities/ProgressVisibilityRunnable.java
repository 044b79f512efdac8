/*
 * Applies a stored visibility to a progress bar when run, as a Runnable that can be posted for
 * later execution.
 */
package com.dradatro.android.common.ui.activities;

import android.view.View;
import android.widget.ProgressBar;

class ProgressVisibilityRunnable implements Runnable {
    final PartnerSettingsActivity activity;
    private final ProgressBar progressBar;
    private final boolean visible;

    ProgressVisibilityRunnable(PartnerSettingsActivity activity, ProgressBar progressBar, boolean visible) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.visible = visible;
    }

    @Override
    public void run() {
        // Hiding uses INVISIBLE rather than GONE, so the bar keeps its layout space.
        this.progressBar.setVisibility(this.visible ? View.VISIBLE : View.INVISIBLE);
    }
}
