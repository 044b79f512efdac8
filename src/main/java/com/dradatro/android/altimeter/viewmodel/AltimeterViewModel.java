package com.dradatro.android.altimeter.viewmodel;

import com.dradatro.android.common.viewmodel.ViewModel;

/**
 * The altimeter's ViewModel singleton: the settings view model with the user, the registration view
 * model and the main screen's view model.
 */
public class AltimeterViewModel extends ViewModel {

	private MainViewModel mainViewModel;

	private AltimeterViewModel() {
		// Building the settings here means the first getAltimeterInstance call loads them.
		settingsViewModel = new AltimeterSettingsViewModel();
	}

	/**
	 * Lazy creation without synchronization; it should be called only from the main thread.
	 */
	public static AltimeterViewModel getAltimeterInstance() {
		if (instance == null) {
			instance = new AltimeterViewModel();
		}
		// The shared instance must have been created here; if another ViewModel subclass set it
		// first, this cast throws.
		return (AltimeterViewModel) instance;
	}

	@Override
	public AltimeterSettingsViewModel getSettingsViewModel() {
		return (AltimeterSettingsViewModel) settingsViewModel;
	}

	/**
	 * Created on first use, once the application (whose strings it reads) is up.
	 */
	public MainViewModel getMainViewModel() {
		if (mainViewModel == null) {
			mainViewModel = new MainViewModel(getSettingsViewModel());
		}
		return mainViewModel;
	}
}
