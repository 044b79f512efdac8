/*
 * Writes the feet and inches picked in the imperial height dialog back as meters, to the height
 * Observable and, when a Preference is given, to its summary.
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

class HeightImperialConfirmListener implements android.content.DialogInterface.OnClickListener{

	private final NumberPicker feetPicker;
	private final NumberPicker inchesPicker;
	private final Preference preference;
	private final Observable height;
	private final boolean metric;
	private final Context context;
	HeightImperialConfirmListener(NumberPicker feetPicker,
			NumberPicker inchesPicker, Preference preference, Observable height,
			boolean metric, Context context) {
		this.feetPicker = feetPicker;
		this.inchesPicker = inchesPicker;
		this.preference = preference;
		this.height = height;
		this.metric = metric;
		this.context = context;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// first close the edit field of the number pickers
		feetPicker.onCloseNumberPicker();
		inchesPicker.onCloseNumberPicker();

		// Total inches times 2.54 gives centimeters, and dividing by 100 gives meters: 5 ft 8 in
		// is 68 in, which is 172.72 cm or 1.7272 m.
		double heightMeters = (feetPicker.getCurrent() * 12.0 + inchesPicker
				.getCurrent()) * 2.54 / 100.0;

		// With a preference, setting the value and formatting the summary share one try block, so
		// a failure in either is logged and not thrown; without one, the Observable is set outside
		// any try.
		if(preference!=null) {
			try {
				height.set((float)heightMeters);
				preference.setSummary(HEIGHTFORMAT.formatValue((float)heightMeters, 
						metric,
						context.getResources().getString(CommonResources.heightFormat)));
			} catch(Exception e) {
				Log.e(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), null, e);
			}
		} else {
			height.set((float)heightMeters);
		}
	}
}
