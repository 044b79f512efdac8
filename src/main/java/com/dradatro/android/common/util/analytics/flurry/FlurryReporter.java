/*
 * Turns app events into FlurryAgent events. Each tracking method fixes an event name and, for
 * some, builds a map of string parameters from its arguments. Every path ends in logEvent,
 * logEventWithParams or the session hooks. These forward to FlurryAgent only when the static
 * enabled flag is true and hasApiKey finds a key; otherwise they write the event to the verbose
 * log. All forwarding runs inside catch-all blocks, so a failure in the agent or in argument
 * handling never reaches the caller.
 */
package com.dradatro.android.common.util.analytics.flurry;

import android.app.Activity;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.analytics.SessionListener;

import java.util.HashMap;
import java.util.Map;

public class FlurryReporter implements SessionListener {
	
	/**
	 * Computed once, when the class is initialized, as the negation of the configuration's
	 * app-market flag, so this class does not see a later configuration change.
	 */
	protected static final boolean enabled = !ApplicationStatus.getInstance().getProjectConfiguration().getAppMarket();
	
	public final void trackLogin(final boolean isNormal, final boolean facebookExtendTokenAvailable) {
		Map<String, String> map = new HashMap<String, String>();
		String loginType = null;
		// Facebook logins also record whether the extend-token service is available, while normal
		// logins send only LoginType; for example, trackLogin(true, true) yields
		// {LoginType=Normal}.
		if (isNormal) {
			loginType = "Normal";
		} else {
			map.put("FacebookAppExtendTokenServiceAvailable", facebookExtendTokenAvailable ? "Yes" : "No");
			loginType = "Facebook";
		}
		map.put("LoginType", loginType);
		logEventWithParams("App.Login", map);
	}
	
	public final void trackReview() {
		logEvent("App.Review");
	}
	
	public final void trackReviewRequest(final String action, final int count) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Action", action);
		// The count is sent as its decimal string because the map holds only strings.
		map.put("SessionCount", Integer.toString(count));
		logEventWithParams("App.Review.Request", map);
	}
	
	public final void trackFeedback() {
		logEvent("Settings.SendFeedback");
	}
	
	public final void trackFacebookRegister() {
		logEvent("Register.Facebook");
	}
	
	public final void trackEmailRegister() {
		logEvent("Register.Email");
	}
	
	public final void trackEmailPasswordStep() {
		logEvent("Register.Step.EmailPassword");
	}
	
	public final void trackNameStep() {
		logEvent("Register.Step.Name");
	}
	
	public final void trackGenderBirthdayStep() {
		logEvent("Register.Step.GenderBirthday");
	}
	
	public final void trackWeightStep() {
		logEvent("Register.Step.Weight");
	}
	
	public final void trackRegisterDone() {
		logEvent("Register.Step.Done");
	}
	
	public final void trackAgbAccepted(final boolean accepted) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Accepted", accepted ? "Yes" : "No");
		logEventWithParams("AGB.Accepted", map);
	}
	
	public final void trackWhatsNewEnd(final int percentageDone) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("TourCompletedPercentage", Integer.toString(percentageDone));
		logEventWithParams("Tour.WhatsNew.End", map);
	}
	
	public void trackFacebookInvite(final int success, final int failed) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("NrOfInvite", String.valueOf(success));
		map.put("NrOfUsers", String.valueOf(failed));
		logEventWithParams("Facebook.Invite", map);
	}
	
	public void trackWeatherReceived() {
		logEvent("Weather.CurrentConditions.Received");
	}
	
	public final void trackPartnerAccountsOpened() {
		logEvent("Settings.PartnerAccounts.Opened");
	}

	public final void trackMfpConnect() {
		logEvent("Settings.PartnerAccoutns.MFP.Connect");
	}

	public final void trackMfpConnected() {
		logEvent("Settings.PartnerAccounts.MFP.Connected");
	}

	public final void trackMfpDisconnect() {
		logEvent("Settings.PartnerAccounts.MFP.Disconnect");
	}

	public final void trackDradatroLogin() {
		logEvent("Settings.PartnerAccounts.LoginDradatro");
	}
	
	public void logEvent(final String eventName) {
		try {
			if (enabled && hasApiKey()) {
				FlurryAgent.logEvent(eventName);
			} else {
				Log.v("FlurryReporter", eventName);	
			}
		} catch (Throwable thr) {
			//do nothing...
		}
	}

	public void logEventWithParams(final String eventName, final Map<String, String> paramsMap) {
		try {
			// The fallback logs one line per entry, for example App.Review.Request.SessionCount:
			// 3. An empty map logs nothing, and a null map throws inside the try, where the
			// exception is swallowed.
			if (!enabled || !hasApiKey()) {
				for (String key : paramsMap.keySet()) {
					Log.v("FlurryReporter", eventName + "." + key + ": " + paramsMap.get(key));
				}
			} else {
				FlurryAgent.logEvent(eventName, paramsMap);
			}
		} catch (Throwable thr) {
			//do nothing...
		}
	}

	@Override
	public final void startSession(final Activity context) {
		try {
			if (enabled && hasApiKey()) {

				// The key is read again here rather than cached, and it is the same value
				// hasApiKey has just checked.
				FlurryAgent.onStartSession(context, ApplicationStatus.getInstance().getFlurryApiKey());
			} else {
				Log.v("FlurryReporter", "onStartSession");
			}
		} catch (Throwable thr) {
			//do nothing...
		}
	}

	@Override
	public final void endSession(final Activity context) {
		try {
			if (enabled && hasApiKey()) {
				FlurryAgent.onEndSession(context);
			} else {
				Log.v("FlurryReporter", "onEndSession");
			}
		} catch (Throwable thr) {
			//do nothing...
		}
	}
	
	/**
	 * Reads the key on every call, so a null or empty key disables forwarding without touching the
	 * enabled flag.
	 */
	public final boolean hasApiKey() {
		String apiKey = ApplicationStatus.getInstance().getFlurryApiKey();
		return (apiKey != null && !apiKey.equals(""));
	}
}
