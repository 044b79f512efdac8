/*
 * Called with the owning builder when the cancel button is clicked.
 */
package com.dradatro.android.common.ui.layout;

public interface SecondButtonCallback
{
  public void onClick(MessageDialogBuilder builder);
}
