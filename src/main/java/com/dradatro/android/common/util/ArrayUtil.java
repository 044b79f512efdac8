package com.dradatro.android.common.util;

/**
 * Array helpers.
 */
public class ArrayUtil {

	/**
	 * True if the array holds an element equal to value.
	 */
	public static boolean contains(Object[] array, Object value) {
		for (Object element : array) {
			if (element == null ? value == null : element.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
