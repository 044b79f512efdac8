package com.dradatro.android.common.ui.layout;

import android.view.View;

import com.dradatro.android.common.ViewIds;

/**
 * Routes a click to the callback for the OK, cancel or neutral button. A null callback makes the
 * click do nothing.
 */
class ButtonClickListener implements View.OnClickListener
{
  final MessageDialogBuilder dialog;
  private final FirstButtonCallback firstListener;
  private final SecondButtonCallback secondListener;
  private final ThirdButtonCallback thirdListener;

  ButtonClickListener(MessageDialogBuilder paramMessageDialogBuilder, FirstButtonCallback paramFirstButtonCallback, SecondButtonCallback paramSecondButtonCallback, ThirdButtonCallback thirdButtonCallback)
  {
    this.dialog = paramMessageDialogBuilder;
    this.firstListener = paramFirstButtonCallback;
    this.secondListener = paramSecondButtonCallback;
    this.thirdListener = thirdButtonCallback;
  }

  public void onClick(View paramView)
  {
    // Ids other than the three button ids are ignored.
    if (paramView.getId() == ViewIds.buttonOk)
    {
      if (this.firstListener != null)
      {
        this.firstListener.onClick(this.dialog);
      }
    }
    else if (paramView.getId() == ViewIds.buttonCancel)
    {
      if (this.secondListener != null)
      {
        this.secondListener.onClick(this.dialog);
      }
    }
    else if (paramView.getId() == ViewIds.buttonNeutral)
    {
    	if (this.thirdListener != null)
    	{
    		this.thirdListener.onClick(this.dialog);
    	}
    }
  }
}
