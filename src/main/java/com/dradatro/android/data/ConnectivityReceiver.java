package com.dradatro.android.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives connection changed intents and delegates to the connection monitor instance.
 */
class ConnectivityReceiver extends BroadcastReceiver {
		
	/** The connection monitor. */
	final ConnectionMonitor monitor;
	
	/**
	 * Instantiates a new connectivity receiver.
	 * 
	 * @param owner the owner
	 */
	ConnectivityReceiver(ConnectionMonitor owner) {		
		this.monitor = owner;		
	}
	
	/**
	 * A receiver registered without a handler runs on the main thread, so checks come from both
	 * the main and the timer thread.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Every connectivity broadcast triggers a check, whatever the intent holds.
		monitor.checkConnection();
	}
}
