/*
 * Converts an int value to display text; TwoDigitFormatter zero-pads it.
 */
package com.dradatro.android.common.ui.layout;

public interface NumberFormatter
{
  public String format(int value);
}
