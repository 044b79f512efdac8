package com.dradatro.android.altimeter.activities;

/**
 * Sends the friends request off the UI thread.
 */
/*package*/ class FriendsLoaderThread extends Thread {
    private final FacebookFriendsActivity activity;

    FriendsLoaderThread(FacebookFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestFriends();
    }
}
