package gueei.binding;

import android.content.Context;

/**
 * Replacement of android-binding's Utility: resource lookup by name.
 */
public class Utility
{
	public static int resolveResourceId(String name, Context context, String type)
	{
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
