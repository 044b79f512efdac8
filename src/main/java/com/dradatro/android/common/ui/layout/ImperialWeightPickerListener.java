/*
 * Keeps the imperial weight dialog's OK button enabled only while the two pickers show 67.0 to
 * 771.0 pounds inclusive.
 */
package com.dradatro.android.common.ui.layout;

import android.app.AlertDialog;
import android.app.Dialog;

import com.dradatro.android.common.ViewIds;

class ImperialWeightPickerListener implements ValueChangeListener {
	private final NumberPicker wholePicker;
	private final NumberPicker tenthsPicker;
	private final AlertDialog dialog;
	ImperialWeightPickerListener(NumberPicker wholePicker, NumberPicker tenthsPicker, AlertDialog dialog) {
		this.wholePicker = wholePicker;
		this.tenthsPicker = tenthsPicker;
		this.dialog = dialog;
	}
	@Override
	public void onValueChange(NumberPicker picker, int oldval, int newval) {

		// make sure that 771.0 is the upper limit
		if(ViewIds.NumberPickerWeightNum == picker.getId() && 771 == wholePicker.getCurrent()) {
			tenthsPicker.setCurrent(0);
		}

		float pounds = wholePicker.getCurrent() + (tenthsPicker
				.getCurrent() / 10f);

		if (pounds > 771.0f || pounds < 67.0f) {
			dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
		} else {
			dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
		}
	}
}
