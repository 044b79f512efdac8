package com.dradatro.android.common;

/**
 * Resource ids used by the library.
 */
public final class ResourceIdsBlock {

	/**
	 * Raw resource ids that must match the app's generated resources.
	 */
	public static final int idThird = 2131623949;
	public static final int idSecond = 2131623937;
	public static final int idFirst = 2131623950;
	
}
