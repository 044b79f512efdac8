/*
 * Accept-button callback for the Facebook invite prompt: it starts the friend invite through
 * MainActivity, closes the prompt, then turns off the facebookFriendsInviteEnabled setting.
 */
package com.dradatro.android.altimeter.activities;

import com.dradatro.android.common.ui.layout.DialogHelper;
import com.dradatro.android.common.ui.layout.FirstButtonCallback;
import com.dradatro.android.common.ui.layout.MessageDialogBuilder;
import com.dradatro.android.common.viewmodel.ViewModel;

/*package*/ class FacebookInviteAcceptListener implements FirstButtonCallback {
    
    final MainActivity activity;

    FacebookInviteAcceptListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(MessageDialogBuilder dialog) {
        activity.inviteFriends();
        DialogHelper.dismissDialog(activity, dialog.getDialog());
        // The accept and decline callbacks both clear this flag, so either answer leaves it false.
        ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().facebookFriendsInviteEnabled.set(Boolean.valueOf(false));
        
    }
}
