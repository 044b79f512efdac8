package com.dradatro.android.common.ui.layout;

/**
 * Called when a picker's value changes. The picker is passed in.
 */
public abstract interface ValueChangeListener
{
  public abstract void onValueChange(NumberPicker paramNumberPicker, int paramInt1, int paramInt2);
}
