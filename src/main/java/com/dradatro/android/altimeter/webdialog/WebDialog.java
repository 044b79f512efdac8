/*
 * Shows a web page inside a dialog without a title bar. On creation it builds a vertical
 * container, adds a JavaScript-enabled WebView that starts loading the given URL, and sizes the
 * container from fixed width and height values. Orientation decides which size pair is used, and
 * the screen density scales it to pixels.
 */
package com.dradatro.android.altimeter.webdialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class WebDialog extends Dialog {
	ProgressDialog progressDialog;
	private WebView webView;
	private LinearLayout container;
	private String url;
	/**
	 * Width and height in density-independent pixels. They are multiplied by the screen density in
	 * onCreate.
	 */
	private static final float[] portraitSize  = { 280, 370 };
	private static final float[] landscapeSize = { 460, 260 };
	/**
	 * One shared static instance that fills the parent in both directions. setupWebView reuses it
	 * for the WebView of each dialog.
	 */
	private static final FrameLayout.LayoutParams matchParentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
	
	public WebDialog(Context context, String url) {
		super(context);
		this.url = url;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Prepared here with its message and no title, but this class never shows it.
        progressDialog = new ProgressDialog(getContext());
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage("Loading...");
		
		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		
		// Must come before addContentView at the end of onCreate, because Android rejects window
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setupWebView();
		
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Portrait is chosen only when the width is strictly less than the height, so a square
        // display gets the landscape size.
        float[] dimensions = display.getWidth() < display.getHeight() ? portraitSize : landscapeSize;
        float scale = metrics.density;
        // Converts dp to pixels and rounds by adding 0.5 before truncating. For example, at
        // density 1.5 portrait gives 280*1.5+0.5 = 420.5, so 420 px wide, and 370*1.5+0.5 = 555.5,
        // so 555 px high.
        int width = (int) (dimensions[0] * scale + 0.5f);
        int height = (int) (dimensions[1] * scale + 0.5f);
        addContentView(container, new FrameLayout.LayoutParams(width, height));
	}
	
	private void setupWebView(){
		webView = new WebView(getContext());
		// Clears the cache and any saved form data each time the dialog is created, so the page
		// loads fresh.
		webView.clearCache(true);
		webView.clearFormData();
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		// Passes this dialog to the client, which handles page navigation and loading callbacks
		// for the view.
		webView.setWebViewClient(new WebDialogViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		// Loading starts before the view is attached to the container, so the page can fetch while
		// the layout is built.
		webView.loadUrl(url);
		webView.setLayoutParams(matchParentParams);
		container.addView(webView);
	}
}
