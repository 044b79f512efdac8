/*
 * Checks the password reset form on the login selection screen. A known e-mail yields a 200 from
 * the backend and the success dialog, and an unknown one yields a 404 and the error dialog. Each
 * step first awaits the backend's recorded call and then the dialog's text, because the answer
 * arrives on another thread.
 */
package com.dradatro.android.common.ui.activities;

import android.widget.EditText;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Password reset from the login selection reports success for a known e-mail and the error for an
 * unknown one.
 */
@RunWith(ProjectTestRunner.class)
public class ResetPasswordTest extends AccountTestBase
{
	@Test
	public void resetReportsSuccessAndTheUnknownEmailsError() throws Exception
	{
		// Registering this e-mail first makes it known to the backend, unlike the second address.
		logIn("olga@example.org");
		LoginSelectionActivity login = Robolectric.buildActivity(LoginSelectionActivity.class).setup().get();
		login.findViewById(R.id.login_forgot_password).performClick();
		((EditText) login.findViewById(R.id.reset_email)).setText("olga@example.org");
		login.findViewById(R.id.reset_password).performClick();
		await(() -> backend.calls().contains("/auth/resetPassword 200"));
		await(() -> dialogText().contains(login.getString(R.string.resetPasswordSuccessMessage)));

		((EditText) login.findViewById(R.id.reset_email)).setText("nobody@example.org");
		login.findViewById(R.id.reset_password).performClick();
		await(() -> backend.calls().contains("/auth/resetPassword 404"));
		await(() -> dialogText().contains(login.getString(R.string.resetPasswordErrorMessage)));
	}
}
