/*
 * UI-thread step that clears the stored Facebook token and starts authorization again with publish
 * permissions. It reuses the handler's ShareDialogListener, so a successful login publishes
 * through a new FacebookPublishTask.
 */
package com.dradatro.android.altimeter.share;

import com.dradatro.android.common.facebook.FacebookHelper;

/*package*/ class FacebookRetryRunnable implements Runnable {

    final FacebookRequestListener owner;
    FacebookRetryRunnable (FacebookRequestListener requestListener) {
        this.owner = requestListener;
    }

    @Override
    public void run() {
        FacebookHelper.clearStoredToken();
        FacebookHelper.getInstance().authorizeWithPermissions(this.owner.task.activity, this.owner.task.handler.facebookListener,
                ShareHandler.publishPermissions);
    }
}
