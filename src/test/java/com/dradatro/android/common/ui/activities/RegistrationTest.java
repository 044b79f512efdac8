/*
 * Walks the two registration steps from the login selection screen against the backend that
 * AccountTestBase starts. It first checks that differing passwords are refused, then registers.
 * Each outcome is read from the latest dialog's text, the backend's recorded calls and the app's
 * User settings.
 */
package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.activities.MainActivity;
import com.dradatro.android.altimeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Registration: a mismatched password confirmation is refused before any request; a valid one passes
 * the user check, and the second step registers the user at the backend and logs in.
 */
@RunWith(ProjectTestRunner.class)
public class RegistrationTest extends AccountTestBase
{
	@Test
	public void mismatchedConfirmationIsRefusedAndAValidOneRegisters() throws Exception
	{
		LoginSelectionActivity login = Robolectric.buildActivity(LoginSelectionActivity.class).setup().get();
		// The registration fields open within the login activity, so they are found on it
		// directly.
		login.findViewById(R.id.login_register).performClick();
		((EditText) login.findViewById(R.id.registration_email)).setText("nora@example.org");
		((EditText) login.findViewById(R.id.registration_password)).setText("secret1");
		((EditText) login.findViewById(R.id.registration_confirm_password)).setText("secret2");
		login.findViewById(R.id.registration_next).performClick();
		// Idling the main looper lets the error dialog be shown before dialogText reads the latest
		// dialog.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialogText().contains(login.getString(R.string.errorPasswordsDiffer)));
		// No successful user check reached the backend, so the refusal happened before any
		// request.
		assertFalse(backend.calls().contains("/auth/checkUserExist 200"));

		((EditText) login.findViewById(R.id.registration_confirm_password)).setText("secret1");
		login.findViewById(R.id.registration_next).performClick();
		await(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
		Intent next = Shadows.shadowOf(login).getNextStartedActivity();
		assertEquals(Register2Activity.class.getName(), next.getComponent().getClassName());

		// Step two is started from step one's intent; only the first name is filled in here.
		Register2Activity step2 = Robolectric.buildActivity(Register2Activity.class, next).setup().get();
		((EditText) step2.findViewById(R.id.registration_first_name)).setText("Nora");
		step2.findViewById(R.id.registration_register).performClick();
		await(() -> Shadows.shadowOf(step2).peekNextStartedActivity() != null);
		assertTrue(backend.calls().contains("/auth/register 200"));
		assertTrue(backend.calls().contains("/auth/login 200"));
		// The e-mail was typed only in step one, so it must have reached the User through the
		// whole flow.
		assertEquals("nora@example.org", user().email.get().toString());
		assertTrue(user().id.get() > 0);
		assertEquals(MainActivity.class.getName(), Shadows.shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
	}
}
