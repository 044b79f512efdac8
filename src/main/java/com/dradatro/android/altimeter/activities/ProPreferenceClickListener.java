/*
 * Preference click handler in SettingsActivity. It records a review event when the session
 * reporter is a FlurryReporter, then opens a store URL chosen by the activity's proEnabled flag.
 */
package com.dradatro.android.altimeter.activities;

import android.preference.Preference;

import com.dradatro.android.altimeter.DradatroAltimeterApplicationStatus;
import com.dradatro.android.altimeter.util.AltimeterUtils;
import com.dradatro.android.common.util.analytics.SessionListener;
import com.dradatro.android.common.util.analytics.flurry.FlurryReporter;

/*package*/ class ProPreferenceClickListener implements Preference.OnPreferenceClickListener {
    
    final SettingsActivity activity;

    ProPreferenceClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        SessionListener sessionListener = DradatroAltimeterApplicationStatus.getAltimeterInstance().getProjectConfiguration()
                .getSessionConfig();
        // Other SessionListener types get no tracking call, and the store link still opens.
        if (sessionListener instanceof FlurryReporter) {
            ((FlurryReporter) sessionListener).trackReview();
        }
        
        String proMarketUrl;
        // proEnabled true selects the pro market URL; false selects the lite one.
        if (activity.proEnabled) {
            proMarketUrl = DradatroAltimeterApplicationStatus.getAltimeterInstance().getProMarketUrl();
        } else {
            proMarketUrl = DradatroAltimeterApplicationStatus.getAltimeterInstance().getLiteMarketUrl();
        }
        AltimeterUtils.openUrl(activity, proMarketUrl);
        
        // Returning true reports the click as handled, so no default preference action follows.
        return true;
    }
}
