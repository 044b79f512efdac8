package com.dradatro.android.data;

import java.util.TimerTask;

/**
 * Periodically asks the connection monitor to check the connection.
 */
class h extends TimerTask {

    /** The owner. */
    final e a;

    /**
     * Instantiates a new connectivity timer task.
     * 
     * @param owner
     *            the owner
     */
    h(e owner) {
        this.a = owner;
    }

    @Override
    public void run() {
        // Runs on the timer thread, so the check must tolerate being called from a background
        // thread.
        a.b();
    }
}
