package com.dradatro.android.altimeter.webdialog;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the dialog's progress while a page loads, and hides it once the page is there.
 */
class WebDialogViewClient extends WebViewClient {
	private final WebDialog dialog;

	WebDialogViewClient(WebDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// This runs on every page start, and the dismiss below runs on every finish, so the two
		// stay paired.
		dialog.progressDialog.show();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		dialog.progressDialog.dismiss();
	}
}
