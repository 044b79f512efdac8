package com.dradatro.android.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives connection changed intents and delegates to the connection monitor instance.
 */
class f extends BroadcastReceiver {
		
	/** The connection monitor. */
	final e a;
	
	/**
	 * Instantiates a new connectivity receiver.
	 * 
	 * @param owner the owner
	 */
	f(e owner) {		
		this.a = owner;		
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Every connectivity broadcast triggers a check, whatever the intent holds.
		a.b();
	}
}
