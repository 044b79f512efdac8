/*
 * Keeps the metric weight dialog's OK button enabled only while the two pickers show 30.0 to 350.0
 * kilograms inclusive.
 */
package com.dradatro.android.common.ui.layout;

import android.app.AlertDialog;
import android.app.Dialog;

import com.dradatro.android.common.ViewIds;

class MetricWeightPickerListener implements ValueChangeListener {
	private final NumberPicker wholePicker;
	private final NumberPicker tenthsPicker;
	private final AlertDialog dialog;
	MetricWeightPickerListener(NumberPicker wholePicker, NumberPicker tenthsPicker, AlertDialog dialog) {
		this.wholePicker = wholePicker;
		this.tenthsPicker = tenthsPicker;
		this.dialog = dialog;
	}
	@Override
	public void onValueChange(NumberPicker picker, int oldval, int newval) {

		// make sure that 350.0 is the upper limit
		if(ViewIds.NumberPickerWeightNum == picker.getId() && 350 == wholePicker.getCurrent()) {
			tenthsPicker.setCurrent(0);
		}

		float kilograms = wholePicker.getCurrent() + (tenthsPicker
				.getCurrent() / 10f);

		if (kilograms > 350.0f || kilograms < 30.0f) {
			dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
		} else {
			dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
		}
		
	}
}
