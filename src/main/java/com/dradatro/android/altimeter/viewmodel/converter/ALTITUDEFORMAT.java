/*
 * Turns an integer altitude into display text; calculateValue delegates to the static formatValue,
 * so both give the same result.
 */
package com.dradatro.android.altimeter.viewmodel.converter;

import gueei.binding.Converter;
import gueei.binding.IObservable;

public class ALTITUDEFORMAT extends Converter<CharSequence> {

	public ALTITUDEFORMAT(IObservable<?>[] dependencies) {
		super(CharSequence.class, dependencies);
	}

	@Override
	public CharSequence calculateValue(Object... args) {
		return formatValue(args);
	}
	
	public static CharSequence formatValue(Object... args) {
		Integer altitude = (Integer) args[0];
		CharSequence text = " - ";
		
		if (altitude.intValue() != -32768) {
			boolean metric = (Boolean)args[1];
			if (!metric) {
				// The int cast truncates toward zero, e.g. 100 becomes 328.084 and then 328.
				altitude = (int) (altitude * 3.28084f);
			}
			
			text = String.valueOf(altitude);
		} 
		
		return text;
	}
}
