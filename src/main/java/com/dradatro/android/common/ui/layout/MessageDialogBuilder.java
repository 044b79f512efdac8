package com.dradatro.android.common.ui.layout;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.common.Layouts;
import com.dradatro.android.common.ViewIds;
import com.dradatro.android.common.util.StringUtil;

/**
 * Builds a message dialog with a title, text, an optional image and up to three buttons.
 */
public class MessageDialogBuilder
{
  private FlipperDialog dialog;
  private Activity activity;
  View view;

  public MessageDialogBuilder(Activity paramActivity)
  {
    this.activity = paramActivity;
  }

  public void show(String title, String text, String buttonTextOK, String buttonTextCancel, int imageResId, FirstButtonCallback firstListener, SecondButtonCallback secondListener)
  {
    showWithNeutral(title, text, buttonTextOK, buttonTextCancel,null, imageResId, firstListener, secondListener, null);
  }
  
  /**
   * If there is no title or every button text is empty, no dialog is created. In that case dialog
   * keeps its earlier value.
   */
  public void showWithNeutral(String title, String text, String buttonTextOK, String buttonTextCancel, String buttonTextNeutral, int imageResId, FirstButtonCallback firstListener, SecondButtonCallback secondListener, ThirdButtonCallback thirdListener)
  {
    // a dialog needs a title and at least one button
    if ((!StringUtil.isEmpty(title)) && (
      (!StringUtil.isEmpty(buttonTextOK)) || (!StringUtil.isEmpty(buttonTextCancel)) || (!StringUtil.isEmpty(buttonTextNeutral)))) {
    
    	// The view is not built here. ContentDialog calls createView when it needs its content.
    	this.dialog = new ContentDialog(this, this.activity, true, title, text, buttonTextOK, buttonTextCancel, buttonTextNeutral, imageResId, firstListener, secondListener, thirdListener);
    }
  }

  private void setButtonText(View paramView, int paramInt, String paramString, View.OnClickListener paramOnClickListener)
  {
    View localView = paramView.findViewById(paramInt);
    if (localView != null)
    {
      // A button with empty text is hidden, so only the labelled buttons appear.
      if (StringUtil.isEmpty(paramString))
      {
        localView.setVisibility(8);
        return;
      }
      ((Button)localView).setText(paramString);
      localView.setOnClickListener(paramOnClickListener);
    }
  }

  private void setButtons(View paramView, String buttonTextOK, String buttonTextCancel, String buttonTextNeutral, FirstButtonCallback firstListener, SecondButtonCallback secondListener, ThirdButtonCallback thirdListener)
  {
    // One listener serves all three buttons and tells them apart by view id.
    ButtonClickListener localButtonClickListener = new ButtonClickListener(this, firstListener, secondListener, thirdListener);
    setButtonText(paramView, ViewIds.buttonOk, buttonTextOK, localButtonClickListener);
    setButtonText(paramView, ViewIds.buttonCancel, buttonTextCancel, localButtonClickListener);
    setButtonText(paramView, ViewIds.buttonNeutral, buttonTextNeutral, localButtonClickListener);
  }

  final View createView(String title, String text, String buttonTextOK, String buttonTextCancel, String buttonTextNeutral, int imageResId, FirstButtonCallback firstListener, SecondButtonCallback secondListener, ThirdButtonCallback thirdListener)
  {
    LayoutInflater localLayoutInflater = (LayoutInflater)this.activity.getSystemService("layout_inflater");
    View v = localLayoutInflater.inflate(Layouts.messageDialog, null);

    TextView localTextView1 = (TextView)v.findViewById(ViewIds.title);
    localTextView1.setText(title);
    TextView localTextView2 = (TextView)v.findViewById(ViewIds.text);
    localTextView2.setText(text);

    // 0 means no image, and the image view is then hidden entirely.
    if (imageResId != 0)
    { ImageView localImageView = (ImageView)v.findViewById(ViewIds.image);
      localImageView.setImageResource(imageResId);
    }
    else
    {
      ImageView localImageView = (ImageView)v.findViewById(ViewIds.image);
      localImageView.setVisibility(8);
    }
    this.setButtons(v, buttonTextOK, buttonTextCancel, buttonTextNeutral, firstListener, secondListener, thirdListener);

    return v;
  }

  public void dismiss()
  {
    this.dialog.dismiss();
  }

  public Dialog getDialog()
  {
    return this.dialog;
  }
}
