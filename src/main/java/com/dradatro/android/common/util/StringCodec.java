package com.dradatro.android.common.util;

/**
 * Encodes and decodes the generic datatype T to and from strings.
 * 
 * @param <T> The datatype this interface encodes/decodes.
 */
public interface StringCodec<T> {
	/**
	 * Encodes a value of type T to a string.
	 * 
	 * @param value This is the value of type T that should be converted to a string.
	 * @return The string representing this value.
	 */
	public String encode(T value);
	
	/**
	 * This method is the counterpart to encode.
	 * 
	 * @param value This is the string representation of an object of type T.
	 * @return The object of type T that has previously been encoded into a string.
	 */
	public T decode(String value);
}
