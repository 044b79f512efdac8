/*
 * Holds the title, text, button texts, image and callbacks for one message dialog and builds its
 * content by calling back into the owning builder's createView. The inflated view is stored in the
 * builder's view field as well as returned, so the builder and this dialog share it. wrapContent
 * is passed unchanged to FlipperDialog.
 */
package com.dradatro.android.common.ui.layout;

import android.app.Activity;
import android.view.View;

class ContentDialog extends FlipperDialog
{
	final MessageDialogBuilder owner;
	private final String title;
	private final String message;
	private final String positiveText;
	private final String negativeText;
	private final String neutralText;
	/**
	 * Zero means no image: createView then hides the image view.
	 */
	private final int imageResId;
	private final FirstButtonCallback firstListener;
	private final SecondButtonCallback secondListener;
	private final ThirdButtonCallback thirdListener;

	ContentDialog(MessageDialogBuilder owner, Activity activity, boolean wrapContent, String title, String message, String positiveText, String negativeText, String neutralText, int imageResId,
			FirstButtonCallback firstListener, SecondButtonCallback secondListener, ThirdButtonCallback thirdListener)
	{
		super(activity, wrapContent);
		this.owner = owner;
		this.title = title;
		this.message = message;
		this.positiveText = positiveText;
		this.negativeText = negativeText;
		this.neutralText = neutralText;
		this.imageResId = imageResId;
		this.firstListener = firstListener;
		this.secondListener = secondListener;
		this.thirdListener = thirdListener;
	}

	protected View createContentView()
	{
		// All stored values go straight through, so null button texts hide their buttons and null
		// callbacks make their buttons do nothing.
		this.owner.view = this.owner.createView(this.title, this.message, this.positiveText, this.negativeText, this.neutralText, this.imageResId, this.firstListener, this.secondListener, this.thirdListener);
		return this.owner.view;
	}
}
