/*
 * Tests the button wiring of MessageDialogBuilder and DialogHelper dialogs: each label must land
 * on the expected view id, and each button must call only its own callback. The first test reuses
 * one builder, first for a three-button dialog and then for a two-button one. It ends by closing
 * the dialog through popping the FlipperDialog's only view.
 */
package com.dradatro.android.common.ui.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.common.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ProjectTestRunner.class)
public class MessageDialogTest
{
	@Test
	public void threeButtonDialogCallsTheChosenCallback()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> calls = new ArrayList<String>();
		final MessageDialogBuilder builder = new MessageDialogBuilder(activity);
		// The third callback also asserts that it receives this builder, and it dismisses the
		// dialog itself; the 0 is passed as given.
		builder.showWithNeutral("Welcome", "Pick one", "Sign up", "Facebook", "Log in", 0,
				new FirstButtonCallback() { public void onClick(MessageDialogBuilder b) { calls.add("first"); } },
				new SecondButtonCallback() { public void onClick(MessageDialogBuilder b) { calls.add("second"); } },
				new ThirdButtonCallback() { public void onClick(MessageDialogBuilder b) { assertSame(builder, b); calls.add("third"); b.dismiss(); } });
		Dialog dialog = builder.getDialog();
		// show is called explicitly so that the views can be found and clicked.
		dialog.show();

		assertEquals("Welcome", ((TextView) dialog.findViewById(ViewIds.title)).getText().toString());
		assertEquals("Log in", ((TextView) dialog.findViewById(ViewIds.buttonNeutral)).getText().toString());
		// The neutral button carries the third label and must trigger only the third callback.
		dialog.findViewById(ViewIds.buttonNeutral).performClick();
		assertEquals("[third]", calls.toString());
		assertFalse(dialog.isShowing());

		// Two buttons: the neutral one is hidden, OK reaches the first callback.
		calls.clear();
		builder.show("Title", "Text", "OK", "Cancel", 0,
				new FirstButtonCallback() { public void onClick(MessageDialogBuilder b) { calls.add("first"); } }, null);
		dialog = builder.getDialog();
		dialog.show();
		assertEquals(View.GONE, dialog.findViewById(ViewIds.buttonNeutral).getVisibility());
		dialog.findViewById(ViewIds.buttonCancel).performClick();
		dialog.findViewById(ViewIds.buttonOk).performClick();
		assertEquals("[first]", calls.toString());
		// The first callback does not dismiss, so the dialog stays shown.
		assertTrue(dialog.isShowing());

		// Back on the only view closes the dialog each time it is shown, and keeps its content.
		for( int i = 0; i < 2; i++ )
		{
			// Showing the dialog again each round checks that a dialog closed by popView can be
			// reopened.
			dialog.show();
			((FlipperDialog) dialog).popView();
			assertFalse(dialog.isShowing());
		}
		// The OK button is still visible after the dialog has been closed twice.
		assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.buttonOk).getVisibility());
	}

	@Test
	public void threeChoiceDialogShowsThreeButtonsAndTheThirdRunsItsCallback()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> calls = new ArrayList<String>();
		// DialogHelper supplies fixed labels, so only the callbacks are passed in.
		Dialog dialog = DialogHelper.createThreeChoiceDialog(activity,
				new FirstButtonCallback() { public void onClick(MessageDialogBuilder b) { calls.add("first"); } },
				new SecondButtonCallback() { public void onClick(MessageDialogBuilder b) { calls.add("second"); } },
				new ThirdButtonCallback() { public void onClick(MessageDialogBuilder b) { calls.add("third"); } });
		dialog.show();

		assertEquals("Sign up", ((TextView) dialog.findViewById(ViewIds.buttonOk)).getText().toString());
		assertEquals("Sign up with Facebook", ((TextView) dialog.findViewById(ViewIds.buttonCancel)).getText().toString());
		assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.buttonNeutral).getVisibility());
		assertEquals("I already have an account", ((TextView) dialog.findViewById(ViewIds.buttonNeutral)).getText().toString());
		dialog.findViewById(ViewIds.buttonNeutral).performClick();
		assertEquals("[third]", calls.toString());
	}
}
