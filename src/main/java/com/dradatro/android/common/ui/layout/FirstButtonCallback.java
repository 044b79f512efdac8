package com.dradatro.android.common.ui.layout;

/**
 * Callback for the OK button. It receives the builder.
 */
public abstract interface FirstButtonCallback
{
  public abstract void onClick(MessageDialogBuilder paramMessageDialogBuilder);
}
