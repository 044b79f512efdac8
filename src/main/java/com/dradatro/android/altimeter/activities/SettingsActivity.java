package com.dradatro.android.altimeter.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.dradatro.android.altimeter.DradatroAltimeterApplicationStatus;
import com.dradatro.android.altimeter.R;
import com.dradatro.android.common.util.settings.Setting;
import com.dradatro.android.common.viewmodel.GeneralSettings;

/**
 * The settings screen: the unit system, the watermark (a pro teaser) and the store link of the
 * running edition.
 */
public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    static final String KEY_PRO = "pro";
    static final String KEY_WATERMARK = "watermark";

    /** The pro edition is running: its store link is the pro one. */
    boolean proEnabled;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation, so a change of edition while the screen is open is not seen.
        proEnabled = DradatroAltimeterApplicationStatus.getAltimeterInstance().isPro();
        addPreferencesFromResource(R.xml.preferences);
        findPreference(KEY_PRO).setOnPreferenceClickListener(new ProPreferenceClickListener(this));
        findPreference(KEY_WATERMARK).setOnPreferenceChangeListener(new WatermarkPreferenceListener(this));
        // Removed again in onDestroy, before the super call, so no change after that reaches this
        // activity.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * The list preference stores the unit system as text; the app's setting takes it over.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (GeneralSettings.KEY_UNITSYSTEM.equals(key)) {
            // A missing value counts as 1. Text that is not a number makes Integer.valueOf throw
            // NumberFormatException.
            Setting.updateSetting(key, Integer.valueOf(preferences.getString(key, "1")));
        }
    }
}
