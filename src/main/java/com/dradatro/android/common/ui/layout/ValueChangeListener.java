/*
 * Receives a picker together with its old and new values on change.
 */
package com.dradatro.android.common.ui.layout;

public interface ValueChangeListener
{
  public void onValueChange(NumberPicker picker, int oldValue, int newValue);
}
