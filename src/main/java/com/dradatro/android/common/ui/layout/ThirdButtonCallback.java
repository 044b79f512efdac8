/*
 * Called with the owning builder when the neutral button is clicked.
 */
package com.dradatro.android.common.ui.layout;

public interface ThirdButtonCallback
{
  public void onClick(MessageDialogBuilder builder);
}
