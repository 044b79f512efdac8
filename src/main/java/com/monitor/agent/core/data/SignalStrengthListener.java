/*
 * Turns each signal-strength callback into one number and a label. It reads the phone type through
 * the owning thread's context, picks the CDMA dBm or GSM reading to match, rescales readings in
 * 0..31 and passes both to BeaconManager.setNetworkSignal. -200 marks an unknown strength.
 */
package com.monitor.agent.core.data;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

/**
 * The SignalStrengthListener gets notified when the network signal changes.
 * Passes the signal to the BeaconManager.
 */
class SignalStrengthListener extends PhoneStateListener {
	final PhoneStateThread phoneThread;

	/**
	 * Construct a new SignalStrengthListener.
	 * 
	 * @param thread the owning thread
	 */
	SignalStrengthListener(PhoneStateThread thread) {
		phoneThread = thread;
	}

	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		try {
			int signal = -200;
			String signalPart = "";
			final TelephonyManager tm = (TelephonyManager) phoneThread.context.getSystemService(Context.TELEPHONY_SERVICE);
			int phoneType = tm.getPhoneType();
			switch (phoneType) {
			case TelephonyManager.PHONE_TYPE_CDMA :
				signal = signalStrength.getCdmaDbm();
				signalPart = "cdma dBM=" + signal;
				break;
			case TelephonyManager.PHONE_TYPE_GSM :
				signal = signalStrength.getGsmSignalStrength();
				signalPart = "gsm signal=" + signal;
				break;
			// With no phone radio, this tries GSM, then CDMA, then EVDO, and takes the first that
			// is not its unset value (99 for GSM, -1 for the others).
			case TelephonyManager.PHONE_TYPE_NONE :
				int cdma = signalStrength.getCdmaDbm();
				int evdo = signalStrength.getEvdoDbm();
				signal = signalStrength.getGsmSignalStrength();
				BeaconManager.logDebug("GmLT", "AE5NoPhone Evdo/Cdma/Gsm:" + evdo + "/" + cdma + "/" + signal);
				if (signal != 99) {
					signalPart = "gsm signal=" + signal;
				} else if (cdma != -1) {
					signal = cdma;
					signalPart = "cdma dBM=" + signal;
				} else if (evdo != -1) {
					signalPart = "evdo dBM=" + evdo;
					signal = evdo;
				} else {
					BeaconManager.logDebug("GmLT", "AE5" + "Radio signal strength unknown");
					signal = -200;
					signalPart = "?";
				}
				break;
			default :
				BeaconManager.logDebug("GmLT", "AE5" + "Unknown PhoneType:" + phoneType);
				signal = -200;
				signalPart = "?";
				break;
			}
			// Only 0..31 is rescaled, by 2*signal - 113: 0 becomes -113 and 31 becomes -51.
			// Negative dBm readings pass through unchanged.
			if (signal >= 0 && signal <= 31) {
				// evaluation is step size of 2 units.
				signal = (signal * 2) - 113;
			}
			BeaconManager.setNetworkSignal(signal, signalPart);
		} catch (SecurityException e) {
			// A SecurityException from the telephony lookup is logged, and no signal is reported
			// for this callback.
			BeaconManager.logException("GmLT", "A65failed to get telephonyManager.listen reset.", e);
		}
	}
}
