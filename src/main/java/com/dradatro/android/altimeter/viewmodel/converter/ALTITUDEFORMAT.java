package com.dradatro.android.altimeter.viewmodel.converter;

import gueei.binding.Converter;
import gueei.binding.IObservable;

/**
 * Binding converter that turns an altitude in metres into display text, in metres or feet.
 */
public class ALTITUDEFORMAT extends Converter<CharSequence> {

	public ALTITUDEFORMAT(IObservable<?>[] dependencies) {
		super(CharSequence.class, dependencies);
	}

	@Override
	public CharSequence calculateValue(Object... args) {
		return formatValue(args);
	}
	
	public static CharSequence formatValue(Object... args) {
		Integer alti = (Integer) args[0];
		CharSequence text = " - ";
		
		// -32768 means no altitude is available, so " - " is shown instead of a number.
		if (!(alti.intValue() == -32768)) {
			boolean metric = (Boolean)args[1];
			if (!metric) {
				// Converts metres to feet and truncates toward zero: 100 m becomes 328.
				alti = (int) ((float)alti * 3.28084f);
			}
			
			text = String.valueOf(alti);
		} 
		
		return text;
	}
}
