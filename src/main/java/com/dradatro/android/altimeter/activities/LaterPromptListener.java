/*
 * Second-button callback for the rating prompt: it records the rating as denied through
 * AppRatingUtil and closes the prompt.
 */
package com.dradatro.android.altimeter.activities;

import com.dradatro.android.common.ui.layout.DialogHelper;
import com.dradatro.android.common.ui.layout.MessageDialogBuilder;
import com.dradatro.android.common.ui.layout.SecondButtonCallback;
import com.dradatro.android.common.util.AppRatingUtil;

/*package*/ class LaterPromptListener implements SecondButtonCallback {
    
    final MainActivity activity;

    LaterPromptListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(MessageDialogBuilder dialog) {
        // The denial is recorded before dismissal, in the same order RatePromptListener uses for
        // onRated.
        AppRatingUtil.onRatingDenied(0);
        DialogHelper.dismissDialog(activity, dialog.getDialog());
        
    }
}
