package com.dradatro.android.common.ui.layout;

/**
 * Callback for the neutral button. It receives the builder.
 */
public abstract interface ThirdButtonCallback
{
  public abstract void onClick(MessageDialogBuilder paramMessageDialogBuilder);
}
