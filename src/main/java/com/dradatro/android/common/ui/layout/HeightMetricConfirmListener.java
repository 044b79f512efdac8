package com.dradatro.android.common.ui.layout;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;
import android.util.Log;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.viewmodel.converter.HEIGHTFORMAT;

import gueei.binding.Observable;

/**
 * Saves the picked centimetre height as metres, e.g. 180 gives 1.80.
 */
class HeightMetricConfirmListener implements android.content.DialogInterface.OnClickListener{

	private final NumberPicker picker;
	private final Preference preference;
	private final Observable weight;
	private final boolean metric;
	private final Context context;
	HeightMetricConfirmListener(NumberPicker picker,
			Preference preference, Observable weight,
			boolean metric, Context context) {
		this.picker = picker;
		this.preference = preference;
		this.weight = weight;
		this.metric = metric;
		this.context = context;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Closed first so a value typed but not committed is read.
		picker.onCloseNumberPicker();
		float valuedist = ((float)picker.getCurrent())/100 ;

		if(preference!=null) {
			// A formatting error is logged and leaves the already set value in place.
			try {
				weight.set(valuedist);
				preference.setSummary(HEIGHTFORMAT.formatValue(valuedist, 
						metric,context.getResources().getString(CommonResources.heightFormat)));
			} catch(Exception e) {
				Log.e(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), null, e);
			}
		} else {
			weight.set(valuedist);
		}
	}
}
