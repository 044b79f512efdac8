/*
 * Chooses between two bound values by comparing the first two arguments: args[2] is returned when
 * they match and args[3] otherwise, with the match rule picked by the type of args[0].
 */
package com.dradatro.android.altimeter.viewmodel.converter;

import gueei.binding.Converter;
import gueei.binding.IObservable;

public class EQUALS extends Converter<Object> {

	public EQUALS(IObservable<?>[] dependencies) {
		super(Object.class, dependencies);
	}
	
	@Override
	public Object calculateValue(Object... args) {
		Object result = null; // if fewer than four arguments are given
		
		if (args.length >= 4) {
			if (args[0] instanceof Number && args[1] instanceof Number) {
				// Compared as floats, so Integer 1 and Double 1.0 match.
				if (((Number)args[0]).floatValue() == ((Number)args[1]).floatValue()) {
					result = args[2];
				} else {
					result = args[3];
				}
			} 
			else if (args[0] instanceof String && args[1] instanceof String) {
				if (((String)args[0]).equals(args[1])) {
					result = args[2];
				} else {
					result = args[3];
				}
			} 
			else if (args[0] instanceof Boolean) {
				if (args[1] instanceof String) {
					// A Boolean matches a String ignoring case, e.g. true and "TRUE" pick args[2].
					if (String.valueOf(args[0]).equalsIgnoreCase((String)args[1])) {
						result = args[2];
					} else {
						result = args[3];
					}
				}
				else if (args[0].equals(args[1])) {
					result = args[2];
				} else {
					result = args[3];
				}
			}
			else if (args[0] == args[1]) {
				result = args[2];
			}
			else {
				result = args[3];
			}
		}
		
		return result;
	}

}
