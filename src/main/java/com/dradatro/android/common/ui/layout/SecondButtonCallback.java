package com.dradatro.android.common.ui.layout;

/**
 * Callback for the cancel button. It receives the builder so it can dismiss the dialog.
 */
public abstract interface SecondButtonCallback
{
  public abstract void onClick(MessageDialogBuilder paramMessageDialogBuilder);
}
