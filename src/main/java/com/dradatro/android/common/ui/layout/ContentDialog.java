package com.dradatro.android.common.ui.layout;

import android.app.Activity;
import android.view.View;

/**
 * Holds the dialog arguments until the content view is requested, then builds the view through the
 * owner.
 */
class ContentDialog extends FlipperDialog
{
	final MessageDialogBuilder owner;
	private final String title;
	private final String message;
	private final String positiveText;
	private final String negativeText;
	private final String neutralText;
	private final int imageResId;
	private final FirstButtonCallback firstListener;
	private final SecondButtonCallback secondListener;
	private final ThirdButtonCallback thirdListener;

	ContentDialog(MessageDialogBuilder paramMessageDialogBuilder, Activity paramActivity, boolean paramBoolean, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, int paramInt,
			FirstButtonCallback paramFirstButtonCallback, SecondButtonCallback paramSecondButtonCallback, ThirdButtonCallback paramThirdButtonCallback)
	{
		super(paramActivity, paramBoolean);
		this.owner = paramMessageDialogBuilder;
		this.title = paramString1;
		this.message = paramString2;
		this.positiveText = paramString3;
		this.negativeText = paramString4;
		this.neutralText = paramString5;
		this.imageResId = paramInt;
		this.firstListener = paramFirstButtonCallback;
		this.secondListener = paramSecondButtonCallback;
		this.thirdListener = paramThirdButtonCallback;
	}

	protected View createContentView()
	{
		MessageDialogBuilder localMessageDialogBuilder = this.owner;
		String str1 = this.title;
		String str2 = this.message;
		String str3 = this.positiveText;
		String str4 = this.negativeText;
		String str5 = this.neutralText;
		int i = this.imageResId;
		FirstButtonCallback localFirstButtonCallback = this.firstListener;
		SecondButtonCallback localSecondButtonCallback = this.secondListener;
		ThirdButtonCallback localThirdButtonCallback = this.thirdListener;
		View localView = localMessageDialogBuilder.createView(str1, str2, str3, str4, str5, i, localFirstButtonCallback, localSecondButtonCallback, localThirdButtonCallback);
		// Stored on the owner so that the builder can reach the view that is currently shown.
		this.owner.view = localView;
		return this.owner.view;
	}
}
