package com.monitor.agent.core.data;

import android.os.Handler;
import android.os.Message;

/**
 * Handles response messages on the phone state thread.
 */
class ResponseHandler extends Handler {
	final PhoneStateThread phoneThread;

	/**
	 * Construct a new handler for the thread.
	 * 
	 * @param thread the owning thread
	 */
	ResponseHandler(PhoneStateThread thread) {
		phoneThread = thread;
	}

	@Override
	public void handleMessage(Message msg) {
		if (Flags.debugEnabled) {
			BeaconManager.logDebug("GmLT", "A04handleMessage msg:"
					+ msg.getData().toString());
		}
		// Only messages carrying RESPONSE are forwarded. A missing RESPONSE_SUCCESS reads as false
		// and a missing RESPONSE_ID as 0, by Bundle defaults.
		if (msg.getData().containsKey("RESPONSE")) {
			boolean success = msg.getData().getBoolean("RESPONSE_SUCCESS");
			BeaconManager.onSendResult(msg.getData().getString("RESPONSE"),
					msg.getData().getLong("RESPONSE_ID"), success);
		}
	}

}
