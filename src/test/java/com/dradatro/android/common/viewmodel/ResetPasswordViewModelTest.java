/*
 * Checks that the reset password command rejects an address with no at sign. The address is put in
 * the bound email field and the command is invoked with a plain View. After the main looper is
 * idled, the shown dialog's text must contain the invalidEmailMessage string.
 */
package com.dradatro.android.common.viewmodel;

import static com.dradatro.android.common.ui.activities.AccountTestBase.dialogText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ProjectTestRunner.class)
public class ResetPasswordViewModelTest {

	@Test
	public void anAddressThatBreaksItsRulesShowsTheInvalidEmailMessage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ResetPasswordViewModel model = new ResetPasswordViewModel();
		model.email.set("someone.example.com");
		// Invoke is given a fresh View, as a click on a bound button would pass one.
		model.rtResetPasswordCommand.Invoke(new View(activity));
		// The dialog is shown through posted work, so the main looper is idled before the dialog
		// text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialogText().contains(activity.getString(R.string.invalidEmailMessage)));
	}
}
