/*
 * Called with the owning builder when the OK button is clicked.
 */
package com.dradatro.android.common.ui.layout;

public interface FirstButtonCallback
{
  public void onClick(MessageDialogBuilder builder);
}
