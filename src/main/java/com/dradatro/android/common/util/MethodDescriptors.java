package com.dradatro.android.common.util;

import java.lang.reflect.Method;

/**
 * Class containing helper methods to convert a java.lang.Method to a descriptor-string<br>
 * e.g. (ILjava/lang/String;)Z
 * 
 */
public class MethodDescriptors
{

	/**
	 * return the descriptor-string for a java.lang.Method
	 * 
	 * @param m
	 *            the java.lang.reflect.Method
	 * @return the descriptor -string
	 */
	public static String getMethodDescriptor(Method m)
	{
		return getMethodDescriptor(m.getParameterTypes(), m.getReturnType());
	}

	/**
	 * Builds the descriptor-string from parameter types and return type.
	 */
	public static String getMethodDescriptor(Class<?>[] paramTypes, Class<?> returnType)
	{
		// Builds the JVM form, e.g. (int, String) returning boolean gives
		// "(ILjava/lang/String;)Z".
		StringBuffer buffer = new StringBuffer();
		buffer.append('(');
		for (int i = 0; i < paramTypes.length; i++)
		{
			appendTypeDescriptor(buffer, paramTypes[i]);
		}
		buffer.append(')');
		appendTypeDescriptor(buffer, returnType);

		return buffer.toString();
	}

	/**
	 * Appends the type descriptor of the given class to the buffer.
	 */
	private static void appendTypeDescriptor(StringBuffer buffer, Class<?> clazz)
	{
		// Each array dimension adds one '[' before the component, so int[][] becomes "[[I".
		if (clazz.isArray())
		{
			buffer.append('[');
			appendTypeDescriptor(buffer, clazz.getComponentType());
		}
		else if (clazz.isPrimitive())
		{
			if (clazz == void.class)
			{
				buffer.append('V');
			}
			else if (clazz == int.class)
			{
				buffer.append('I');
			}
			else if (clazz == byte.class)
			{
				buffer.append('B');
			}
			else if (clazz == long.class)
			{
				// long is 'J' because 'L' starts object types.
				buffer.append('J');
			}
			else if (clazz == double.class)
			{
				buffer.append('D');
			}
			else if (clazz == float.class)
			{
				buffer.append('F');
			}
			else if (clazz == char.class)
			{
				buffer.append('C');
			}
			else if (clazz == short.class)
			{
				buffer.append('S');
			}
			else if (clazz == boolean.class)
			{
				buffer.append('Z');
			}
			else
			{
				// Reached only if a new primitive type appears; all nine current ones are handled
				// above.
				throw new RuntimeException("bad type: " + clazz.getName());
			}
		}
		else
		{
			// Uses the binary name, so nested classes keep their '$', e.g. "Lpkg/Outer$Inner;".
			buffer.append('L').append(clazz.getName().replace('.', '/')).append(';');
		}
	}
}
