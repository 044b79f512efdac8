/*
 * Builds a message dialog with a title, text, optional image and up to three buttons.
 * showWithNeutral creates a ContentDialog only when the title and at least one button text are
 * non-empty. Otherwise nothing changes, and getDialog still returns the previous dialog or null.
 * The ContentDialog calls back into createView, which inflates the layout, fills in the texts,
 * shows or hides the image and wires the buttons through one shared ButtonClickListener. A button
 * whose text is empty is hidden.
 */
package com.dradatro.android.common.ui.layout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.common.Layouts;
import com.dradatro.android.common.ViewIds;
import com.dradatro.android.common.util.StringUtil;

public class MessageDialogBuilder
{
  /**
   * Null until showWithNeutral accepts its input. dismiss dereferences it, so a dialog must have
   * been created first.
   */
  private FlipperDialog dialog;
  private Activity activity;
  /**
   * Set by ContentDialog.createContentView to the view createView returns.
   */
  View view;

  public MessageDialogBuilder(Activity activity)
  {
    this.activity = activity;
  }

  /**
   * Two-button form. The neutral text and callback are null, so the neutral button ends up hidden.
   */
  public void show(String title, String text, String buttonTextOK, String buttonTextCancel, int imageResId, FirstButtonCallback firstListener, SecondButtonCallback secondListener)
  {
    showWithNeutral(title, text, buttonTextOK, buttonTextCancel,null, imageResId, firstListener, secondListener, null);
  }
  
  public void showWithNeutral(String title, String text, String buttonTextOK, String buttonTextCancel, String buttonTextNeutral, int imageResId, FirstButtonCallback firstListener, SecondButtonCallback secondListener, ThirdButtonCallback thirdListener)
  {
    // a dialog needs a title and at least one button
    if ((!StringUtil.isEmpty(title)) && (
      (!StringUtil.isEmpty(buttonTextOK)) || (!StringUtil.isEmpty(buttonTextCancel)) || (!StringUtil.isEmpty(buttonTextNeutral)))) {
    
    	// Each accepted call replaces the previously held dialog reference. wrapContent is always
    	// true here.
    	this.dialog = new ContentDialog(this, this.activity, true, title, text, buttonTextOK, buttonTextCancel, buttonTextNeutral, imageResId, firstListener, secondListener, thirdListener);
    }
  }

  /**
   * A button id missing from the layout is skipped. With empty text the button is set GONE and
   * gets no listener, so it cannot be clicked. Otherwise the view is cast to Button, so the id
   * must name a Button.
   */
  private void setButtonText(View parent, int buttonId, String text, View.OnClickListener listener)
  {
    View button = parent.findViewById(buttonId);
    if (button != null)
    {
      if (StringUtil.isEmpty(text))
      {
        button.setVisibility(View.GONE);
        return;
      }
      ((Button)button).setText(text);
      button.setOnClickListener(listener);
    }
  }

  private void setButtons(View view, String buttonTextOK, String buttonTextCancel, String buttonTextNeutral, FirstButtonCallback firstListener, SecondButtonCallback secondListener, ThirdButtonCallback thirdListener)
  {
    // One listener serves all three buttons because it dispatches on the clicked view's id.
    ButtonClickListener buttonListener = new ButtonClickListener(this, firstListener, secondListener, thirdListener);
    setButtonText(view, ViewIds.buttonOk, buttonTextOK, buttonListener);
    setButtonText(view, ViewIds.buttonCancel, buttonTextCancel, buttonListener);
    setButtonText(view, ViewIds.buttonNeutral, buttonTextNeutral, buttonListener);
  }

  final View createView(String title, String text, String buttonTextOK, String buttonTextCancel, String buttonTextNeutral, int imageResId, FirstButtonCallback firstListener, SecondButtonCallback secondListener, ThirdButtonCallback thirdListener)
  {
    LayoutInflater inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without a parent view. The caller places the result.
    View v = inflater.inflate(Layouts.messageDialog, null);

    TextView titleView = (TextView)v.findViewById(ViewIds.title);
    titleView.setText(title);
    TextView textView = (TextView)v.findViewById(ViewIds.text);
    textView.setText(text);

    // A resource id of 0 means no image. The image view is then set GONE rather than left empty,
    // so it takes no space.
    if (imageResId != 0)
    { ImageView imageView = (ImageView)v.findViewById(ViewIds.image);
      imageView.setImageResource(imageResId);
    }
    else
    {
      ImageView imageView = (ImageView)v.findViewById(ViewIds.image);
      imageView.setVisibility(View.GONE);
    }
    this.setButtons(v, buttonTextOK, buttonTextCancel, buttonTextNeutral, firstListener, secondListener, thirdListener);

    return v;
  }

  /**
   * Requires showWithNeutral to have created a dialog.
   */
  public void dismiss()
  {
    this.dialog.dismiss();
  }

  /**
   * Returns null until a dialog has been created.
   */
  public Dialog getDialog()
  {
    return this.dialog;
  }
}
