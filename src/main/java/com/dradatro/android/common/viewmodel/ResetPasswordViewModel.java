/*
 * Validates the email typed into a data-bound form and, if it is valid, sends a password-reset
 * request for it. The command runs the annotation-based model validator over this object first,
 * and invalid input goes to toastValidationResult instead of the web service. For valid input a
 * progress dialog is shown, and both the success and the error callback hide it and then post a
 * message dialog onto the view's thread.
 */
package com.dradatro.android.common.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.WebService;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.Strings;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;
import com.dradatro.android.common.ui.layout.DialogHelper;
import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.common.util.NetworkUtil;

import gueei.binding.Command;
import gueei.binding.Observable;
import gueei.binding.validation.ModelValidator;
import gueei.binding.validation.ValidationResult;
import gueei.binding.validation.validators.RegexMatch;
import gueei.binding.validation.validators.Required;

public class ResetPasswordViewModel {

	@Required(ErrorMessage="invalidEmail")
	@RegexMatch(ErrorMessage="invalidEmail", Pattern="[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}")
	public Observable<CharSequence> email = new Observable<CharSequence>(CharSequence.class,"");
	
	public Command rtResetPasswordCommand = new Command() {
		@Override
		public void Invoke(View view, Object... args) {
			// ValidateModel reads the validation annotations on this instance's fields, so any
			// annotated field added to this class also takes part in this check.
			ValidationResult result = ModelValidator.ValidateModel(ResetPasswordViewModel.this);
			if(!result.isValid()){
				  // Invalid input stops here and no request is sent.
				  toastValidationResult(view.getContext(), result);
				  
			} else {
				// The view must sit in a DradatroBaseFragmentActivity, or this cast throws
				// ClassCastException before any request is sent.
				final DradatroBaseFragmentActivity context = (DradatroBaseFragmentActivity)view.getContext();
				// It is shown before the request starts, and each callback below hides it again,
				// on success and on error alike.
				context.showProgressDialog();
                // The email has already passed the Required and RegexMatch checks, so the text
                // sent is non-empty and matches the pattern.
                WebService.resetPassword(ApiRequests.resetPassword(email.get().toString()), new ResultCallback() {
                    @Override
                    public void onSuccess(int statusCode, Object responseObj) {
                        Log.e(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "successfully resetted password");
                        context.hideProgressDialog();

                        // Posting to the view runs the dialog code on the thread that owns the
                        // view, whichever thread invokes the callback.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                DialogHelper.showDialog(context, DialogHelper.createMessageDialogFromResIds(context, Strings.dialogTitle, Strings.resetPasswordSuccessMessage, Strings.dialogButton));
                            }
                        });
                    }

                    @Override
                    public void onError(int statusCode, final Exception ex, String errorMessage) {
                        // The progress dialog is hidden before the error dialog is queued, just as
                        // on the success path.
                        context.hideProgressDialog();
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                DialogHelper.showDialog(context,
                                        DialogHelper.createMessageDialogFromResIds(context, Strings.dialogTitle, Strings.resetPasswordErrorMessage,
                                                Strings.dialogButton));
                            }
                        });
                        
                        Log.e(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "failed to reset password");
                        }
				});
			}
		}
	};

	/**
	 * Only an "invalidEmail" error leads to a dialog; a null or empty error array, or other error
	 * keys, show nothing. The context is cast to Activity, so a non-Activity context throws
	 * ClassCastException.
	 */
	final void toastValidationResult(final Context context,
            final ValidationResult result) {
        final String[] validationErrors = result.getValidationErrors();
        if (validationErrors != null && validationErrors.length != 0) {
            if (NetworkUtil.containsError(validationErrors,
                    "invalidEmail")) {
                final int errorMessage = Strings.invalidEmailMessage;
                final Activity activity = (Activity) context;
                // The dialog is created and shown inside runOnUiThread, so this method can be
                // called from any thread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            DialogHelper.createMessageDialogFromResIds(
                                    activity,
                                    Strings.dialogTitle,
                                    errorMessage,
                                    Strings.dialogButton)
                                    .show();
                        } catch (NumberFormatException e) {
                            // ignored
                        }
                    }
                });

            }
        }
    }
}
