/*
 * Shows an error dialog built from string resources when run: the login error message is formatted
 * with the login service name as its argument, titled with the error title and closed by an OK
 * button.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.ui.layout.DialogHelper;

class ShowLoginErrorRunnable implements Runnable {
    final LoginSelectionActivity activity;

    ShowLoginErrorRunnable(LoginSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String errorText = this.activity.getString(CommonResources.loginErrorMessage, this.activity.getString(CommonResources.loginServiceName));
        DialogHelper.showDialog(this.activity, DialogHelper.createMessageDialog(this.activity, this.activity.getString(CommonResources.errorTitle), errorText, this.activity.getString(CommonResources.ok)));
    }
}
