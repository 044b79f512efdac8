package com.dradatro.android.data;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Timer;

/**
 * Connection monitor: checks the connection on every connectivity broadcast ({@link ConnectivityReceiver}) and
 * periodically ({@link ConnectivityCheckTask}), and keeps whether the device is online.
 */
class ConnectionMonitor {

    /** The context. */
    private final Context context;

    /** The timer of the periodic check. */
    private final Timer timer = new Timer(true);

    /** Whether the device was online at the last check. */
    private volatile boolean online;

    /**
     * Instantiates a new connection monitor and starts watching.
     * 
     * @param context
     *            the context
     * @param periodMs
     *            the period of the timed check in milliseconds
     */
    ConnectionMonitor(Context context, long periodMs) {
        this.context = context;
        // Checks once before any broadcast or timer run, so online holds a real value from
        // construction on.
        checkConnection();
        context.registerReceiver(new ConnectivityReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // First timed check after one period, then every periodMs; the daemon timer does not keep
        // the process alive.
        this.timer.schedule(new ConnectivityCheckTask(this), periodMs, periodMs);
    }

    /**
     * Checks the connection.
     */
    void checkConnection() {
        NetworkInfo info = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network counts as offline; online is volatile because the timer thread and the
        // main thread both write it.
        this.online = info != null && info.isConnected();
    }
}
