package com.dradatro.android.common.ui.layout;

import android.content.Context;
import android.webkit.WebView;

/**
 * The library's web view, used by the Twitter login dialog.
 */
public class DradatroWebView extends WebView {

	/**
	 * Only this constructor exists, so the view can be created in code but not inflated from XML.
	 */
	public DradatroWebView(Context context) {
		super(context);
	}
}
