/*
 * Commits the imperial weight dialog: the picked pounds are shown in the Preference summary when
 * one exists, and are stored in the Observable as kilograms.
 */
package com.dradatro.android.common.ui.layout;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;

import com.dradatro.android.common.util.UnitConverter;

import gueei.binding.Observable;

class WeightImperialConfirmListener implements android.content.DialogInterface.OnClickListener{
	private final NumberPicker wholePicker;
	private final NumberPicker tenthsPicker;
	private final Preference preference;
	private final Context context;
	private final Observable weight;
	WeightImperialConfirmListener(NumberPicker wholePicker, NumberPicker tenthsPicker, 
			Preference preference, Context context, Observable weight) {
		this.wholePicker = wholePicker;
		this.tenthsPicker = tenthsPicker;
		this.preference = preference;
		this.context = context;
		this.weight = weight;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Pounds are read from the pickers before their edit fields are closed.
		float pounds = wholePicker.getCurrent() 
				+ (tenthsPicker.getCurrent() / 10f);

		wholePicker.onCloseNumberPicker();
		tenthsPicker.onCloseNumberPicker();

		if(preference!=null) {
			// The false flag selects the non-metric unit for formatting.
			preference.setSummary(UnitConverter.formatWeightInUnit(context, pounds, 
					false));
		}

		// The division uses the same 2.2046 factor the dialog used to convert, so 154.3 lb stores
		// about 69.99 kg.
		float metricWeight = pounds / 2.2046f;
		weight.set(metricWeight);
	}
}
