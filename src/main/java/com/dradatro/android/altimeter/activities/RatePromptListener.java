/*
 * Rate-button callback for the rating prompt: it records the rating, opens the app's store page
 * and closes the prompt.
 */
package com.dradatro.android.altimeter.activities;

import com.dradatro.android.altimeter.DradatroAltimeterApplicationStatus;
import com.dradatro.android.common.ui.layout.DialogHelper;
import com.dradatro.android.altimeter.util.AltimeterUtils;
import com.dradatro.android.common.ui.layout.FirstButtonCallback;
import com.dradatro.android.common.ui.layout.MessageDialogBuilder;
import com.dradatro.android.common.util.AppRatingUtil;

/*package*/ class RatePromptListener implements FirstButtonCallback {
    
    final MainActivity activity;

    RatePromptListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(MessageDialogBuilder dialog) {
        AppRatingUtil.onRated(0);

        String packageName = "com.dradatro.android.altimeter";
        // Pro builds append .pro to the base package name. For example, a lite build opens
        // details?id= with the base name, and a pro build opens the same with .pro added.
        if (DradatroAltimeterApplicationStatus.getAltimeterInstance().isPro()) {
            packageName += ".pro";
        }

        String url = "market://details?id=" + packageName;
        AltimeterUtils.openUrl(activity, url);
        DialogHelper.dismissDialog(activity, dialog.getDialog());
        
    }
}
