/*
 * Commits the metric weight dialog: the picked kilograms go unchanged to the Observable and, when
 * a Preference is given, to its summary, formatted with the stored metric flag.
 */
package com.dradatro.android.common.ui.layout;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;

import com.dradatro.android.common.util.UnitConverter;

import gueei.binding.Observable;

class WeightMetricConfirmListener implements android.content.DialogInterface.OnClickListener {
	private final NumberPicker wholePicker;
	private final NumberPicker tenthsPicker;
	private final Preference preference;
	private final Context context;
	private final boolean metric;
	private final Observable weight;
	WeightMetricConfirmListener(NumberPicker wholePicker, NumberPicker tenthsPicker, 
			Preference preference, Context context, boolean metric,
			Observable weight) {
		this.wholePicker = wholePicker;
		this.tenthsPicker = tenthsPicker;
		this.preference = preference;
		this.context = context;
		this.metric = metric;
		this.weight = weight;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Whole kilograms plus tenths, read before the pickers' edit fields are closed: 72 and 4
		// give 72.4.
		float kilograms = (float)wholePicker.getCurrent()+(float)tenthsPicker.getCurrent()/10.0f;

		wholePicker.onCloseNumberPicker();
		tenthsPicker.onCloseNumberPicker();

		if(preference!=null) {
			preference.setSummary(UnitConverter.formatWeightInUnit(context, kilograms, 
					metric));
		}

		// Unlike in the height listeners, the value is set after the summary and without a try
		// block.
		weight.set(kilograms);
	}
}
