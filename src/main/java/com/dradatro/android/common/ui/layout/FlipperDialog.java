/*
 * Dialog base class that stacks views in a ViewFlipper with sliding animations. The subclass's
 * content view is the bottom page, pushView slides a new page in from the right, and popView
 * slides back and removes the top page. The back key calls popView through BackKeyListener, so on
 * the bottom page back cancels or dismisses the dialog instead. viewCount mirrors the number of
 * flipper children and must stay in step with every push and pop.
 */
package com.dradatro.android.common.ui.layout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.dradatro.android.common.Layouts;
import com.dradatro.android.common.ViewIds;

public abstract class FlipperDialog extends Dialog {
   private int viewCount;
   private ViewFlipper viewFlipper;
	 protected View contentView;
   /**
    * These fields keep their own copies of the cancel flag and cancel listener so that popView can
    * act on them itself.
    */
   private boolean cancelable = true;
   private boolean navigable = true;
	 private OnCancelListener cancelListener;

	 protected Activity activity;

   protected abstract View createContentView();
	
	/**
	 * The flipper is made here; the content view is built in onCreate, once the subclass has set
	 * the fields that createContentView reads.
	 */
	public FlipperDialog(Activity activity, boolean wrapContent) {
		super(activity);
		this.activity = activity;
		initLayout(wrapContent);
	}

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.contentView = this.createContentView();
    this.viewFlipper.addView(this.contentView);
  }

  private final void initLayout(boolean wrapContent) {
    // The no-title feature has to be requested before setContentView, which is why it comes first.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(Layouts.dialog_container, null);

		// The dialog is 87.5% of the screen width; its height is 75% of the screen unless
		// wrapContent asks it to fit its content.
		int width = (int)(this.activity.getResources().getDisplayMetrics().widthPixels*0.875);
		int height = (int)(this.activity.getResources().getDisplayMetrics().heightPixels*0.75);

    this.setContentView(view, 
				wrapContent ? new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT) : new ViewGroup.LayoutParams(width, height));

    this.viewFlipper = (ViewFlipper) view.findViewById(ViewIds.dialogContainerFlipper);
    // Counts the content view added in onCreate; pushView and popView keep this equal to
    // the flipper's child count.
    this.viewCount = 1;

    this.setOnKeyListener(new BackKeyListener(this));
	}

  /**
   * Adds v as the newest page and slides it in from the right while the current page leaves to the
   * left; the animations are rebuilt on every call because popView sets the opposite pair.
   */
  public void pushView(View v) {
    this.viewCount++;
    this.viewFlipper.addView(v);
    Animation in = createSlideInRight();
    this.viewFlipper.setInAnimation(in);
    this.viewFlipper.setOutAnimation(createSlideOutLeft());
    this.viewFlipper.showNext();
  }

  /**
   * Goes back one page when navigable is set and a page remains below the current one, removing
   * the page that was shown; on the bottom page it cancels instead, when cancelable.
   */
  public void popView() {
    View v = this.viewFlipper.getCurrentView();
		this.viewCount--;
    if(navigable && this.viewCount!=0) {
      this.viewFlipper.setInAnimation(createSlideInLeft());
      this.viewFlipper.setOutAnimation(createSlideOutRight());
      this.viewFlipper.showPrevious();
      // The old page is removed after showPrevious has switched the display away from it.
      this.viewFlipper.removeView(v);
    }
    else {
      // Nothing is removed here, so the count is restored.
      this.viewCount++;
      // A stored cancel listener takes precedence over dismissing; with cancelable false, back on
      // the bottom page does nothing.
      if(cancelable) {
				if(cancelListener!=null) {
					cancelListener.onCancel(this);
				}
				else {
					this.dismiss();
				}
      }
    }
  }

  /**
   * Each slide lasts 500 ms and accelerates. The four factories differ only in their start and end
   * X, measured in parent widths, so -1.0 starts one full width to the left.
   */
  protected Animation createSlideInLeft() {
    Animation anim = new TranslateAnimation(
      Animation.RELATIVE_TO_PARENT, -1.0f,
      Animation.RELATIVE_TO_PARENT, 0.0f,
      Animation.RELATIVE_TO_PARENT, 0.0f,
      Animation.RELATIVE_TO_PARENT, 0.0f);
    anim.setDuration(500);
    anim.setInterpolator(new AccelerateInterpolator());
    return anim;
  }

  protected Animation createSlideInRight() {
    Animation anim = new TranslateAnimation(
      Animation.RELATIVE_TO_PARENT, 1.0f,
      Animation.RELATIVE_TO_PARENT, 0.0f,
      Animation.RELATIVE_TO_PARENT, 0.0f,
      Animation.RELATIVE_TO_PARENT, 0.0f);
    anim.setDuration(500);
    anim.setInterpolator(new AccelerateInterpolator());
    return anim;
  }

  protected Animation createSlideOutLeft() {
    Animation anim = new TranslateAnimation(
      Animation.RELATIVE_TO_PARENT, 0.0f,
      Animation.RELATIVE_TO_PARENT, -1.0f,
      Animation.RELATIVE_TO_PARENT, 0.0f,
      Animation.RELATIVE_TO_PARENT, 0.0f);
    anim.setDuration(500);
    anim.setInterpolator(new AccelerateInterpolator());
    return anim;
  }

  protected Animation createSlideOutRight() {
    Animation anim = new TranslateAnimation(
      Animation.RELATIVE_TO_PARENT, 0.0f,
      Animation.RELATIVE_TO_PARENT, 1.0f,
      Animation.RELATIVE_TO_PARENT, 0.0f,
      Animation.RELATIVE_TO_PARENT, 0.0f);
    anim.setDuration(500);
    anim.setInterpolator(new AccelerateInterpolator());
    return anim;
  }
 
	@Override
  public void setCancelable(boolean cancelable) {
    super.setCancelable(cancelable);
    this.cancelable = cancelable;
  }

	@Override
	public void setOnCancelListener(OnCancelListener cancelListener) {
		// The listener is kept only for popView and is not passed to the superclass.
		this.cancelListener = cancelListener;
	}
}
