package com.dradatro.android.data;

import java.util.TimerTask;

/**
 * Periodically asks the connection monitor to check the connection.
 */
class ConnectivityCheckTask extends TimerTask {

    /** The owner. */
    final ConnectionMonitor monitor;

    /**
     * Instantiates a new connectivity timer task.
     * 
     * @param owner
     *            the owner
     */
    ConnectivityCheckTask(ConnectionMonitor owner) {
        // The task keeps the monitor reachable for as long as the timer holds it.
        this.monitor = owner;
    }

    @Override
    public void run() {
        // Runs on the timer thread, so the check must tolerate being called from a background
        // thread.
        monitor.checkConnection();
    }
}
