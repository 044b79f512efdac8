/*
 * Holds the first registration step: the email, the password and its confirmation, plus optional
 * Facebook identity values. The three input fields are checked by binding-library validation
 * annotations whose error messages are internal tags. The next command validates the model and
 * shows progress. It then asks the web service whether a user with this email or Facebook id
 * already exists and, on a negative answer, starts the second registration activity. Validation
 * failures and server errors end in message dialogs, and toastValidationResult maps the tags to
 * string resources.
 */
package com.dradatro.android.common.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import at.dradatro.server.comm.resources.data.auth.CheckUserExistResponse;

import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.ui.activities.Register2Activity;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;
import com.dradatro.android.common.ui.layout.DialogHelper;
import com.dradatro.android.common.util.NetworkUtil;
import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.webservice.WebService;
import com.dradatro.android.webservice.callback.ResultCallback;

import gueei.binding.Command;
import gueei.binding.Observable;
import gueei.binding.observables.LongObservable;
import gueei.binding.validation.ModelValidator;
import gueei.binding.validation.ValidationResult;
import gueei.binding.validation.validators.EqualsTo;
import gueei.binding.validation.validators.RegexMatch;
import gueei.binding.validation.validators.Required;

public class Registration1ViewModel {
	
	/**
	 * These are tags, not user text: they are set as validator messages and looked up again in
	 * toastValidationResult to pick a localized string.
	 */
	private static final String INVALID_EMAIL = "invalidEmail";
	private static final String PASSWORD_LENGTH = "passwordLength";
	private static final String PASSWORDS_DIFFER = "passwordsDiffer";
	
	@Required(ErrorMessage = INVALID_EMAIL)
	@RegexMatch(ErrorMessage = INVALID_EMAIL, Pattern = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}")
	public Observable<CharSequence> email = new Observable<CharSequence>(CharSequence.class, "");
	
	/**
	 * The pattern asks for six or more characters of any kind.
	 */
	@Required(ErrorMessage = PASSWORD_LENGTH)
	@RegexMatch(ErrorMessage = PASSWORD_LENGTH, Pattern = ".{6,}")
	public Observable<CharSequence> password = new Observable<CharSequence>(CharSequence.class, "");
	
	/**
	 * EqualsTo names the password field by string, so this value must change with it if that field
	 * is renamed.
	 */
	@Required(ErrorMessage = PASSWORDS_DIFFER)
	@EqualsTo(ErrorMessage = PASSWORDS_DIFFER, Observable = "password")
	public Observable<CharSequence> confirmPassword = new Observable<CharSequence>(CharSequence.class, "");
	
	public Observable<String> fbAccessToken = new Observable<String>(String.class, "");
	public LongObservable fbAccessTokenExpirationDate = new LongObservable(0L);
	/**
	 * Defaults to -1 and is sent together with the email in the existence check.
	 */
	public Observable<Long> fbUserId = new Observable<Long>(Long.class, -1L);

	/**
	 * Picks one message by fixed priority, not by order in the array: with errors
	 * {passwordsDiffer, invalidEmail} the email message wins. Unknown tags or an empty array show
	 * nothing. The context must be an Activity, and the dialog is posted to its UI thread so this
	 * method may be called from any thread.
	 */
	final void toastValidationResult(final Context context, ValidationResult validationResult) {
		String[] errors = validationResult.getValidationErrors();

		if (errors == null || errors.length == 0)
			return;

		// display only the first one
		final int messageId;
		if (NetworkUtil.containsError(errors, INVALID_EMAIL)) {
			messageId = CommonResources.errorInvalidEmail;
		} else if (NetworkUtil.containsError(errors, PASSWORD_LENGTH)) {
			messageId = CommonResources.errorPasswordLength;
		} else if (NetworkUtil.containsError(errors, PASSWORDS_DIFFER)) {
			messageId = CommonResources.errorPasswordsDiffer;
		} else {
			// no known error
			return;
		}

		final Activity activity = (Activity)context;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					DialogHelper.showDialog(activity, DialogHelper.createMessageDialogFromResIds(activity, CommonResources.validationErrorTitle, messageId, CommonResources.dialogButton));
				} catch (NumberFormatException e) {
					// ignored
				}
			}
		});
	}
	
	/**
	 * Runs validation and, if it passes, the server existence check. The view's context must be a
	 * DradatroBaseFragmentActivity.
	 */
	public Command next = new Command() {
		@Override
		public void Invoke(View view, Object... args) {
			// validate input
			final DradatroBaseFragmentActivity context = (DradatroBaseFragmentActivity)view.getContext();

			// Validates the instance reached through ViewModel.getInstance(), and that result
			// decides whether any request is sent; on failure no progress indicator is shown.
			ValidationResult result = ModelValidator.ValidateModel(ViewModel.getInstance().getRegistrationViewModel().getRegistration1ViewModel());
			if(result.isValid()) {
				context.showProgress();
				WebService.checkUserExists(
						ApiRequests.checkUserExist(email.get().toString(), fbUserId.get()),
						new ResultCallback() {
							
							@Override
							public void onSuccess(int resultCode, Object data) {
								// Progress is hidden first in both callbacks, before any branch,
								// so it does not stay up after a reply.
								context.hideProgress();

								CheckUserExistResponse result = (CheckUserExistResponse)data;
								// A null exists flag counts as not existing and leads on to the
								// second step.
								if (result.getExists() != null && result.getExists()) {
									// user already exists
									context.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											DialogHelper.showDialog(context, DialogHelper.createMessageDialogFromResIds(context, CommonResources.registrationErrorTitle, CommonResources.errorUserExists, CommonResources.dialogButton));											
										}
									});
									
								} else {
									// user does not exist yet, continue with the second registration step
									Intent intent = new Intent(context, Register2Activity.class);
									context.startActivity(intent);
								}
							}
							
							@Override
							public void onError(final int resultCode, Exception e, String response) {
								context.hideProgress();

								context.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Result code -500 maps to the connection error message
										// and 460 to the user-exists message; any other code gets
										// the generic error.
										if (resultCode == -500) {
											DialogHelper.showDialog(context, DialogHelper.createMessageDialogFromResIds(context, CommonResources.registrationErrorTitle, CommonResources.errorConnection, CommonResources.dialogButton));
										} else if (resultCode == 460) {
											DialogHelper.showDialog(context, DialogHelper.createMessageDialogFromResIds(context, CommonResources.registrationErrorTitle, CommonResources.errorUserExists, CommonResources.dialogButton));
										} else {
											DialogHelper.showDialog(context, DialogHelper.createMessageDialogFromResIds(context, CommonResources.registrationErrorTitle, CommonResources.errorGeneric, CommonResources.dialogButton));
										}
									}
								});
							}
						});
			} else {
				toastValidationResult(context, result);
			}
		}
	};
}
