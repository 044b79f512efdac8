package com.dradatro.android.common.viewmodel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dradatro.android.ProjectTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(ProjectTestRunner.class)
public class ResetPasswordViewModelTest {

	@Test
	public void anAddressThatBreaksItsRulesShowsTheErrorDialog() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ResetPasswordViewModel model = new ResetPasswordViewModel();
		model.email.set("someone.example.com");
		model.rtResetPasswordCommand.Invoke(new View(activity));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
