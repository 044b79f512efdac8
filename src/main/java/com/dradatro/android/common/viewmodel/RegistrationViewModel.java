/*
 * Owns one view model per registration step plus the shared unit flag, and the register command
 * reads all of them into a single RegisterUserRequest. On success it logs in with the same e-mail
 * and password through a LoginNetworkListener. On failure it hides the progress dialog and shows
 * an error dialog on the UI thread. The progress dialog opened before the request is hidden by the
 * login listener's onFinished or by onError.
 */
package com.dradatro.android.common.viewmodel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;

import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;
import com.dradatro.android.common.ui.layout.DialogHelper;
import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.common.util.login.LoginNetworkListener;
import com.dradatro.android.webservice.WebService;
import com.dradatro.android.webservice.callback.ResultCallback;

import gueei.binding.Command;
import gueei.binding.Observable;

/**
 * Holds the view models of the registration steps and the unit system that they use; register sends
 * them to the server and then logs the new user in.
 */
public class RegistrationViewModel {

	/**
	 * True when weight and height are entered in metric units.
	 */
	public final Observable<Boolean> metric = new Observable<Boolean>(Boolean.class, true);

	/**
	 * The getters always return these same instances, so values entered in one step are still
	 * there when register reads them.
	 */
	private final Registration1ViewModel registration1ViewModel = new Registration1ViewModel();
	private final Registration2ViewModel registration2ViewModel = new Registration2ViewModel();
	private final Registration3ViewModel registration3ViewModel = new Registration3ViewModel();

	public Registration1ViewModel getRegistration1ViewModel() {
		return registration1ViewModel;
	}

	public Registration2ViewModel getRegistration2ViewModel() {
		return registration2ViewModel;
	}

	public Registration3ViewModel getRegistration3ViewModel() {
		return registration3ViewModel;
	}

	public void setMetric(boolean metric) {
		this.metric.set(metric);
	}

	/**
	 * Registers the user with the data of all steps; the view's context must be a
	 * DradatroBaseFragmentActivity.
	 */
	public Command register = new Command() {
		@Override
		public void Invoke(View view, Object... args) {
			final DradatroBaseFragmentActivity context = (DradatroBaseFragmentActivity) view.getContext();
			// Captured as final strings because the login after registration reuses them.
			final String email = registration1ViewModel.email.get().toString();
			final String password = registration1ViewModel.password.get().toString();
			RegisterUserRequest request = new RegisterUserRequest();
			request.setEmail(email);
			request.setPassword(password);
			request.setFirstName(registration2ViewModel.firstName.get());
			request.setLastName(registration2ViewModel.lastName.get());
			// Any value but TRUE, null included, sends m.
			request.setGender(Boolean.TRUE.equals(registration3ViewModel.gender.get()) ? "f" : "m");
			// The birthday is optional; without one the request's birthday is left unset.
			if (registration3ViewModel.birthday.get() != null) {
				request.setBirthday(registration3ViewModel.birthday.get().getTimeInMillis());
			}
			// Unit 0 means metric and 1 anything else; a null flag counts as not metric and gives
			// 1.
			request.setUnit((byte) (Boolean.TRUE.equals(metric.get()) ? 0 : 1));
			// The Facebook token is sent only when it is neither null nor empty.
			if (!TextUtils.isEmpty(registration1ViewModel.fbAccessToken.get())) {
				request.setFbAccessToken(registration1ViewModel.fbAccessToken.get());
			}
			// Blocks the screen with the uncancelable progress dialog while the requests run.
			context.showProgress();
			WebService.registerUser(ApiRequests.registerUser(request), new ResultCallback() {
				@Override
				public void onSuccess(int statusCode, Object response) {
					// The new user is logged in like a returning one; the login opens the main screen.
					WebService.loginUser(ApiRequests.loginUser(email, password), null, new LoginNetworkListener(context, email, password, null, 0, false, true, false, true) {
						@Override
						protected boolean doShowErrorDialog() {
							// Login errors right after registration are always shown in a dialog.
							return true;
						}

						// Adds nothing to the intent that the login builds.
						@Override
						protected void putExtras(Intent intent) {
						}

						@Override
						protected void onFinished() {
							// Ends the progress dialog shown before registration.
							context.hideProgress();
						}
					});
				}

				@Override
				public void onError(final int statusCode, Exception e, String response) {
					context.hideProgress();
					// The dialog is built on the UI thread, since the error callback may arrive on
					// another thread.
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// -500 selects the connection error, 460 the existing-user message,
							// and any other code the generic message; for example, 460 shows
							// errorUserExists.
							int message = statusCode == -500 ? CommonResources.errorConnection : statusCode == 460 ? CommonResources.errorUserExists : CommonResources.errorGeneric;
							DialogHelper.showDialog(context, DialogHelper.createMessageDialogFromResIds(context, CommonResources.registrationErrorTitle, message, CommonResources.dialogButton));
						}
					});
				}
			});
		}
	};
}
