package com.dradatro.android.altimeter.viewmodel;

import com.dradatro.android.common.viewmodel.AppSettings;
import com.dradatro.android.common.viewmodel.GeneralSettings;
import com.dradatro.android.common.viewmodel.SettingsViewModel;

/**
 * The altimeter's settings: general settings, app settings and the user, whose metric flag follows
 * the unit system. Built after Setting.initializeSetting, since each Setting loads its value.
 */
public class AltimeterSettingsViewModel extends SettingsViewModel {

	public AltimeterSettingsViewModel() {
		generalSettings = new GeneralSettings();
		appSettings = new AppSettings();
		// Must follow the generalSettings assignment, because it reads its unitSystem.
		userSettings.setUnitSystem(generalSettings.unitSystem);
	}
}
