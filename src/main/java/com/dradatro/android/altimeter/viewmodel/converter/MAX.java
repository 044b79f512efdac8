/*
 * Returns the smaller of two numbers for a binding, boxed in the type of the first argument;
 * calculateValue and the static formatValue hold the same logic, so either gives the same result.
 */
package com.dradatro.android.altimeter.viewmodel.converter;

import gueei.binding.Converter;
import gueei.binding.IObservable;

public class MAX extends Converter<Number> {

	public MAX(IObservable<?>[] dependencies) {
		super(Number.class, dependencies);
	}

	@Override
	public Number calculateValue(Object... args) {
		Number result = null;
		
		if (args[0] instanceof Integer) {
			Integer left = (Integer) args[0];
			// args[1] is parsed from its string form into the type of args[0], so Integer 5 with
			// the String "3" gives 3, while Integer 5 with Double 3.5 fails in Integer.valueOf
			// with a NumberFormatException.
			Integer right = Integer.valueOf(args[1].toString());
			result = Math.min(left.intValue(), right.intValue());
		} 
		else if (args[0] instanceof Long) {
			Long left = (Long) args[0];
			Long right = Long.valueOf(args[1].toString());
			result = Math.min(left.longValue(), right.longValue());
		} 
		else if (args[0] instanceof Short) {
			Short left = (Short) args[0];
			Short right = Short.valueOf(args[1].toString());
			// Both shorts widen to int for Math.min, so this branch yields an Integer, not a
			// Short.
			result = Math.min(left.shortValue(), right.shortValue());
		} 
		else if (args[0] instanceof Double) {
			Double left = (Double) args[0];
			Double right = Double.valueOf(args[1].toString());
			// With a Double first argument an Integer second one parses too, e.g. 2.5 and 4 give
			// 2.5.
			result = Math.min(left.doubleValue(), right.doubleValue());
		} 
		else if (args[0] instanceof Float) {
			Float left = (Float) args[0];
			Float right = Float.valueOf(args[1].toString());
			result = Math.min(left.floatValue(), right.floatValue());
		}

		// Any other first type, such as BigDecimal, gives null.
		return result;
	}
	
	public static Number formatValue(Object... args) {
		Number result = null;
		
		if (args[0] instanceof Integer) {
			Integer left = (Integer) args[0];
			Integer right = Integer.valueOf(args[1].toString());
			result = Math.min(left.intValue(), right.intValue());
		} 
		else if (args[0] instanceof Long) {
			Long left = (Long) args[0];
			Long right = Long.valueOf(args[1].toString());
			result = Math.min(left.longValue(), right.longValue());
		} 
		else if (args[0] instanceof Short) {
			Short left = (Short) args[0];
			Short right = Short.valueOf(args[1].toString());
			result = Math.min(left.shortValue(), right.shortValue());
		} 
		else if (args[0] instanceof Double) {
			Double left = (Double) args[0];
			Double right = Double.valueOf(args[1].toString());
			result = Math.min(left.doubleValue(), right.doubleValue());
		} 
		else if (args[0] instanceof Float) {
			Float left = (Float) args[0];
			Float right = Float.valueOf(args[1].toString());
			result = Math.min(left.floatValue(), right.floatValue());
		}

		return result;
	}
}
