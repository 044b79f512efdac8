/*
 * Change listener for the watermark preference that opens a cross-promotion link instead of
 * applying the change.
 */
package com.dradatro.android.altimeter.activities;

import android.preference.Preference;

import com.dradatro.android.altimeter.util.AltimeterUtils;
import com.dradatro.android.altimeter.util.AppLinkUtil;

/*package*/ class WatermarkPreferenceListener implements Preference.OnPreferenceChangeListener {
    
    final SettingsActivity activity;

    WatermarkPreferenceListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String url = AppLinkUtil.generateCrossPromoLink(activity, "settings_watermark", "altimeter", "pro");
        AltimeterUtils.openUrl(activity, url);
        // Returning false rejects the new value, so the stored preference stays as it was,
        // whatever the user picked.
        return false;
    }
}
