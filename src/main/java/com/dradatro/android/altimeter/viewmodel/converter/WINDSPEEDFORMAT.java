/*
 * Formats a wind speed as a rounded whole number with a unit string, either as given with the kph
 * unit or through SpeedUtil.kmhToMph with the mph unit; calculateValue serves bindings and the
 * static format serves direct callers.
 */
package com.dradatro.android.altimeter.viewmodel.converter;

import android.content.Context;

import com.dradatro.android.altimeter.R;
import com.dradatro.android.altimeter.util.SpeedUtil;

import gueei.binding.Converter;
import gueei.binding.IObservable;

public class WINDSPEEDFORMAT extends Converter<CharSequence> {

	public WINDSPEEDFORMAT(IObservable<?>[] dependencies) {
		super(CharSequence.class, dependencies);
	} 

	@Override
	public CharSequence calculateValue(Object... args) {
		String text = null;
		if ((args != null) && (args.length > 1)) {
			if (args[0] instanceof Float) {
				Float speed = (Float) args[0];
				// The value -1 shows "-"; fewer than two arguments or a non-Float speed give null.
				if (speed == -1) {
					text = "-";
				} else if (!(Boolean) args[1]) {
					String unit = getContext().getString(R.string.mph);
					text = String.format("%d %s",
							Math.round(SpeedUtil.kmhToMph(speed)), unit);
				} else {
					String unit = getContext().getString(R.string.kph);
					text = String.format("%d %s", Math.round(speed), unit);
				}
			}
		}
		return text;
	}

	public static String format(Context context, boolean isMetric, float speed,
			String result) {
		// For -1 the caller's result comes back unchanged.
		if (speed != -1) {
			if (!isMetric) {
				String unit = context.getString(R.string.mph);
				result = String.format("%d %s", Math.round(SpeedUtil.kmhToMph(speed)),
						unit);
			} else {
				String unit = context.getString(R.string.kph);
				result = String.format("%d %s", Math.round(speed), unit);
			}
		}

		return result;
	}

}
