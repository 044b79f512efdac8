/*
 * Treats a null string and a zero-length string alike as empty. Whitespace counts as content.
 */
package com.dradatro.android.common.util;

public class StringUtil
{
	public static boolean isEmpty(String s)
	{
		return (s == null || s.length() == 0);
	}
}
