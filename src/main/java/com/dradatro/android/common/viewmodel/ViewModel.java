/*
 * Keeps one lazily created, shared instance that holds the registration, settings, login and
 * Facebook-friends view models, plus the application context. The registration model is created
 * along with the instance. The login and friends models are created by their create methods, and
 * nothing in this class assigns settingsViewModel.
 */
package com.dradatro.android.common.viewmodel;

import android.app.Activity;
import android.content.Context;

public class ViewModel {
	/**
	 * getInstance fills this on its first call and returns the same object after that.
	 */
	protected static ViewModel instance = null;
	
	protected final RegistrationViewModel registrationViewModel = new RegistrationViewModel();
	protected SettingsViewModel settingsViewModel;
	protected LoginViewModel loginViewModel;
	protected FacebookFriendsViewModel facebookFriendsViewModel;

	protected Context applicationContext;

	protected ViewModel(){
	};
	
	public static ViewModel getInstance() {
		if(instance == null) {
			// The instance is built on the first call; later calls skip this branch.
			instance = new ViewModel();	
		}
		return instance;
	}
	
	public RegistrationViewModel getRegistrationViewModel() {
		return registrationViewModel;
	}

	public SettingsViewModel getSettingsViewModel() {
		// No code in this class sets this field, so the getter returns null unless it is assigned
		// elsewhere.
		return settingsViewModel;
	}
	
	public LoginViewModel getLoginViewModel() {
		return loginViewModel;
	}

	public void createLoginViewModel() {
		// Creates the model only once; repeat calls keep the existing LoginViewModel and its
		// state.
		if(this.loginViewModel == null)
			loginViewModel = new LoginViewModel();
	}
	
	public Context getApplicationContext() {
		return applicationContext;
	}
	
	public void setApplicationContext(Context applicationContext) {
		// The application context is stored rather than the argument itself, so passing an
		// Activity does not keep that Activity here; a null argument throws NullPointerException.
		this.applicationContext = applicationContext.getApplicationContext();
		// The same application context is passed on to the third registration step's view model.
		this.getRegistrationViewModel().getRegistration3ViewModel().setApplicationContext(this.applicationContext);
	}

	/**
	 * Creates the facebookFriendsViewModel.
	 */
	public void createFacebookFriendsViewModel(Activity contextActivity) {
		// Every call replaces the previous friends model with a new one bound to the given
		// activity.
		facebookFriendsViewModel = new FacebookFriendsViewModel(contextActivity);
	}

	/**
	 * Returns the facebookFriendsViewModel created by {@link #createFacebookFriendsViewModel(Activity)}, or null.
	 */
	public FacebookFriendsViewModel getFacebookFriendsViewModel() {
		return facebookFriendsViewModel;
	}

}
