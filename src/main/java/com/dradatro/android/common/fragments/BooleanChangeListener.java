package com.dradatro.android.common.fragments;

/**
 * Callback interface that reports the new true or false value of one flag.
 */
public interface BooleanChangeListener {
	public void onFlagChanged(boolean flagSet);
}
