package com.dradatro.android.data;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Timer;

/**
 * Connection monitor: checks the connection on every connectivity broadcast ({@link f}) and
 * periodically ({@link h}), and keeps whether the device is online.
 */
class e {

    /** The context. */
    private final Context a;

    /** The timer of the periodic check. */
    private final Timer c = new Timer(true);

    /** Whether the device was online at the last check. */
    private volatile boolean d;

    /**
     * Instantiates a new connection monitor and starts watching.
     * 
     * @param context
     *            the context
     * @param periodMs
     *            the period of the timed check in milliseconds
     */
    e(Context context, long periodMs) {
        this.a = context;
        b();
        context.registerReceiver(new f(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        this.c.schedule(new h(this), periodMs, periodMs);
    }

    /**
     * Checks the connection.
     */
    void b() {
        NetworkInfo info = ((ConnectivityManager) this.a.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        this.d = info != null && info.isConnected();
    }
}
