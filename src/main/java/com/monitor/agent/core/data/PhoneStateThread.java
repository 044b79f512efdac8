package com.monitor.agent.core.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * The PhoneStateThread listens for changes in the reception signal.
 */

class PhoneStateThread extends Thread {

	/**
	 * This data is private to the thread.
	 */
	private Handler handler;
	private Looper looper;
	private PhoneStateListener listener;

	Context context;

	/**
	 * Runs a Looper and handler to get phone signal change messages.
	 */
	@Override
	public void run() {
		Looper.prepare();
		handler = new ResponseHandler(this);
		listener = new SignalStrengthListener(this);
		try {
			final TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Missing permission is logged only, and the loop still starts.
			tm.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		} catch (SecurityException e) {
			BeaconManager.logException("GmLT",
					"AE1failed to get telephonyManager.listen set.", e);
		}
		looper = Looper.myLooper();
		// Blocks until the looper is quit.
		Looper.loop();
	}
}
