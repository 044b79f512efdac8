package com.dradatro.android.altimeter.activities;

/**
 * On the UI thread: hides the loading progress, then shows the friends if there are any.
 */
/*package*/ class DismissAndShowRunnable implements Runnable {
    private final FacebookFriendsActivity activity;

    DismissAndShowRunnable(FacebookFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgress();
        activity.showFriends();
    }
}
