/*
 * Commits the centimeter picker of the metric height dialog as meters to the height Observable,
 * and to a Preference summary when one is given.
 */
package com.dradatro.android.common.ui.layout;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;
import android.util.Log;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.viewmodel.converter.HEIGHTFORMAT;

import gueei.binding.Observable;

class HeightMetricConfirmListener implements android.content.DialogInterface.OnClickListener{

	private final NumberPicker picker;
	private final Preference preference;
	private final Observable height;
	private final boolean metric;
	private final Context context;
	HeightMetricConfirmListener(NumberPicker picker,
			Preference preference, Observable height,
			boolean metric, Context context) {
		this.picker = picker;
		this.preference = preference;
		this.height = height;
		this.metric = metric;
		this.context = context;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		picker.onCloseNumberPicker();
		// The cast to float comes before the division, so 175 gives 1.75 rather than the integer
		// result 1.
		float heightMeters = ((float)picker.getCurrent())/100 ;

		// Exceptions from setting the value or formatting the summary are logged under the project
		// log tag; with no preference, the value is set outside any try.
		if(preference!=null) {
			try {
				height.set(heightMeters);
				preference.setSummary(HEIGHTFORMAT.formatValue(heightMeters, 
						metric,context.getResources().getString(CommonResources.heightFormat)));
			} catch(Exception e) {
				Log.e(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), null, e);
			}
		} else {
			height.set(heightMeters);
		}
	}
}
