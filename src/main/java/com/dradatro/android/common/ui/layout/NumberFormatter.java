package com.dradatro.android.common.ui.layout;

/**
 * Turns a picker value into the text shown for it.
 */
public abstract interface NumberFormatter
{
  public abstract String format(int paramInt);
}
