/*
 * Opens SettingsActivity as the lite edition and checks three preferences by calling their
 * listeners directly. The pro entry opens the store. The watermark checkbox refuses the change and
 * opens an upsell page. The unit-system list writes through to the shared settings and the main
 * view model.
 */
package com.dradatro.android.altimeter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.viewmodel.AltimeterViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ProjectTestRunner.class)
@SuppressWarnings("deprecation")
public class SettingsActivityTest {

	@Test
	public void preferencesOpenTheStoreTeaseProAndSetTheUnitSystem() {
		// Starts from unit system 1 so the later change to 2 is visible.
		AltimeterViewModel.getAltimeterInstance().getSettingsViewModel().getGeneralSettings().unitSystem.set(1);
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		assertFalse(settings.proEnabled);

		Preference rate = settings.findPreference(SettingsActivity.KEY_PRO);
		// true from onPreferenceClick means the click was handled.
		assertTrue(rate.getOnPreferenceClickListener().onPreferenceClick(rate));
		assertEquals("market://details?id=com.dradatro.android.altimeter", shadowOf(settings).getNextStartedActivity().getDataString());

		CheckBoxPreference watermark = (CheckBoxPreference) settings.findPreference(SettingsActivity.KEY_WATERMARK);
		// Returning false vetoes the change, so the box stays unchecked while the upsell page
		// opens.
		assertFalse(watermark.getOnPreferenceChangeListener().onPreferenceChange(watermark, true));
		assertFalse(watermark.isChecked());
		assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().contains("/altimeter/pro/settings_watermark"));

		((ListPreference) settings.findPreference("UnitSystem")).setValue("2");
		// Idling lets the new value reach the settings and view model before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Integer.valueOf(2), AltimeterViewModel.getAltimeterInstance().getSettingsViewModel().getGeneralSettings().unitSystem.get());
		// Unit system 2 turns metric off on the main view model.
		assertFalse(AltimeterViewModel.getAltimeterInstance().getMainViewModel().metric.get());
	}
}
