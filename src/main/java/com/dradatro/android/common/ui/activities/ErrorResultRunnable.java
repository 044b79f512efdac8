/*
 * Delivers a failed request to a LeaderboardListener as a Runnable, mapping the raw error code to
 * an error id before calling onError with the stored request code and message.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.leaderboard.LeaderboardListener;

class ErrorResultRunnable implements Runnable {
    final LeaderboardHandler parent;
    private final int errorCode;
    private final LeaderboardListener listener;
    private final int requestCode;
    private final String message;

    ErrorResultRunnable(LeaderboardHandler parent, int errorCode, LeaderboardListener listener, int requestCode, String message) {
        this.parent = parent;
        this.errorCode = errorCode;
        this.listener = listener;
        this.requestCode = requestCode;
        this.message = message;
    }

    @Override
    public void run() {
        // -500 maps to id 1; any other code, e.g. 404, keeps id 3.
        int errorId = 3;

        if (this.errorCode == -500) {
            errorId = 1;
        }

        this.listener.onError(this.requestCode, errorId, this.message);
    }
}
