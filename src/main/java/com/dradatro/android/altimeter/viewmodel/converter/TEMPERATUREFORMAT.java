/*
 * Formats a temperature as text with one decimal and a unit string, converting with 9v/5+32 when
 * the metric flag is false. The binding path calculateValue and the static format share the same
 * arithmetic; the sentinel -32768 gives "-" in the former and leaves the caller's text unchanged
 * in the latter.
 */
package com.dradatro.android.altimeter.viewmodel.converter;

import android.content.Context;

import com.dradatro.android.altimeter.R;

import gueei.binding.Converter;
import gueei.binding.IObservable;

public class TEMPERATUREFORMAT extends Converter<CharSequence> {

	public TEMPERATUREFORMAT(IObservable<?>[] dependencies) {
		super(CharSequence.class, dependencies);
	}

	@Override
	public CharSequence calculateValue(Object... args) {
		String text = null;

		// Fewer than two arguments give null.
		if ((args != null) && (args.length > 1)) {
			Float value = (Float) args[0];

			if (value == -32768) {
				text = "-";
			} 
			else if (!(Boolean) args[1]) {
				String shortenFahrenheit = getContext().getString(
						R.string.fahrenheit_short);
				// Scaled by ten before rounding to keep one decimal: 20 gives 68, then 680, then
				// 68.0.
				value = Float.valueOf(
						((9 * value / 5) + 32) * 10F);
				Float newTemp = Float.valueOf(Math.round(value) / 10F);
				text = String.format("%s %s", newTemp, shortenFahrenheit);
			} 
			else {
				String shortenCelsius = getContext().getString(
						R.string.celsius_short);
				// Rounds to tenths, e.g. 21.46 becomes 214.6, rounds to 215, then 21.5.
				Float newTemp = Math.round(value * 10) / 10F;
				text = String.format("%s %s", newTemp, shortenCelsius);
			}
		}

		return text;
	}
	
	public static String format(Context context, boolean isMetric, float temperature, String text) {
		if (temperature != -32768.0f) {
	        if (!isMetric) {
	        	float tempFloat = ((9*temperature/5) + 32)* 10;
	            String shortenFahrenheit = context.getString(R.string.fahrenheit_short);
	            float newTemp = Math.round(tempFloat)/10.0f;
	            text = String.format("%s %s", newTemp, shortenFahrenheit);
	        } else {
	            String shortenCelsius = context.getString(R.string.celsius_short);
	            float newTemp = Math.round(temperature*10)/10.0f;
	            text = String.format("%s %s", newTemp, shortenCelsius);
	        }
	    }
	
	    return text;
	}

}
