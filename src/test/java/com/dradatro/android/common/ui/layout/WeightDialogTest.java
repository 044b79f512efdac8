/*
 * Checks the weight dialog's unit handling and the NumberPicker's behaviour on close. In both the
 * metric and the imperial case, the dialog writes kilograms into the given Observable once the
 * positive button is clicked and the main looper has been idled. The second test checks that
 * closing a picker keeps its current value, both for a numeric range with a suffix and for string
 * labels.
 */
package com.dradatro.android.common.ui.layout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.common.ViewIds;

import gueei.binding.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

@RunWith(ProjectTestRunner.class)
public class WeightDialogTest
{
	@Test
	public void weightDialogReturnsThePickedValueInKilograms()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Starts at 0, so the assertions pass only once the dialog has written a value.
		Observable<Float> weight = new Observable<Float>(Float.class, 0f);

		// Metric: 72.5 kg shows as 72 and 5; one step up on the tenths gives 72.6 kg.
		AlertDialog dialog = DialogHelper.createWeightDialog(activity, 72.5f, weight, true, null);
		dialog.show();
		dialog.findViewById(ViewIds.NumberPickerWeightDeci).findViewById(ViewIds.increment).performClick();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(72.6f, weight.get(), 0.001f);

		// Imperial: 72.6 kg shows as 160.1 lb; one pound up gives 161.1 lb, stored as kilograms.
		dialog = DialogHelper.createWeightDialog(activity, weight.get(), weight, false, null);
		dialog.show();
		NumberPicker pounds = (NumberPicker) dialog.findViewById(ViewIds.NumberPickerWeightNum);
		assertEquals(160, pounds.getCurrent());
		pounds.findViewById(ViewIds.increment).performClick();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The expected value converts back with the same 2.2046 factor and comes to about 73.07
		// kg.
		assertEquals(161.1f / 2.2046f, weight.get(), 0.001f);
	}

	@Test
	public void pickerWithAPostStringKeepsItsValueOnClose()
	{
		NumberPicker picker = new NumberPicker(Robolectric.buildActivity(Activity.class).setup().get());
		picker.setPostString("kg");
		// A range of 40 to 150 with 72 current and a kg suffix; closing must leave 72.
		picker.setRange(40, 150, 72);
		picker.onCloseNumberPicker();
		assertEquals(72, picker.getCurrent());
		// The string-label form of setRange; closing must keep index 1, the middle label.
		picker.setRange(0, 2, new String[] { "low", "mid", "high" });
		picker.setCurrent(1);
		picker.onCloseNumberPicker();
		assertEquals(1, picker.getCurrent());
	}
}
