package com.dradatro.android.common.util;

/**
 * The eight compass points a wind comes from; stored and restored by name.
 */
public enum WindDirection
{
	/**
	 * Stored by name, so renaming a constant breaks values already saved.
	 */
	North, NorthEast, East, SouthEast, South, SouthWest, West, NorthWest
}
