/*
 * Routes clicks from the message dialog's three buttons to the matching callback, passing the
 * owning builder along. MessageDialogBuilder.setButtons gives one instance to all three buttons,
 * so onClick tells them apart by view id: OK goes to the first callback, cancel to the second and
 * neutral to the third. An unknown id or a null callback does nothing.
 */
package com.dradatro.android.common.ui.layout;

import android.view.View;

import com.dradatro.android.common.ViewIds;

class ButtonClickListener implements View.OnClickListener
{
  /**
   * The builder handed to each callback.
   */
  final MessageDialogBuilder dialog;
  private final FirstButtonCallback firstListener;
  private final SecondButtonCallback secondListener;
  private final ThirdButtonCallback thirdListener;

  ButtonClickListener(MessageDialogBuilder dialog, FirstButtonCallback firstListener, SecondButtonCallback secondListener, ThirdButtonCallback thirdListener)
  {
    this.dialog = dialog;
    this.firstListener = firstListener;
    this.secondListener = secondListener;
    this.thirdListener = thirdListener;
  }

  public void onClick(View view)
  {
    if (view.getId() == ViewIds.buttonOk)
    {
      if (this.firstListener != null)
      {
        this.firstListener.onClick(this.dialog);
      }
    }
    else if (view.getId() == ViewIds.buttonCancel)
    {
      if (this.secondListener != null)
      {
        this.secondListener.onClick(this.dialog);
      }
    }
    else if (view.getId() == ViewIds.buttonNeutral)
    {
    	if (this.thirdListener != null)
    	{
    		this.thirdListener.onClick(this.dialog);
    	}
    }
  }
}
