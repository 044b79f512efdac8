/*
 * Decline-button callback for the Facebook invite prompt: it closes the prompt through
 * DialogHelper and sets facebookFriendsInviteEnabled to false without inviting anyone.
 */
package com.dradatro.android.altimeter.activities;

import com.dradatro.android.common.ui.layout.DialogHelper;
import com.dradatro.android.common.ui.layout.MessageDialogBuilder;
import com.dradatro.android.common.ui.layout.SecondButtonCallback;
import com.dradatro.android.common.viewmodel.ViewModel;

/*package*/ class FacebookInviteDeclineListener implements SecondButtonCallback {
    
    final MainActivity activity;

    FacebookInviteDeclineListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(MessageDialogBuilder dialog) {
        DialogHelper.dismissDialog(activity, dialog.getDialog());
        // This is the same flag update as the accept path, which differs only by calling
        // inviteFriends first.
        ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().facebookFriendsInviteEnabled.set(Boolean.valueOf(false));
        
    }
}
