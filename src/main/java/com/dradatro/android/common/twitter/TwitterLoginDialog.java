/*
 * Dialog that shows an authorization page in a web view under a custom title bar, with a separate
 * progress dialog shown while pages load. onCreate builds the progress dialog, title bar and web
 * view in that order, then sizes the content by orientation. TwitterWebViewClient reads the
 * package-visible fields to toggle the progress dialog, retitle the bar and report to listener.
 */
package com.dradatro.android.common.twitter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.DrawableResources;
import com.dradatro.android.common.ui.layout.DradatroWebView;

public class TwitterLoginDialog extends Dialog {
    /**
     * Fixed sizes in density-independent units, width then height, scaled to pixels in onCreate.
     */
    static final float[] landscapeSize = new float[]{460.0f, 260.0f};
    /**
     * One shared instance, reused as layout params by every dialog's web view.
     */
    static final FrameLayout.LayoutParams fullSizeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    static final float[] portraitSize = new float[]{280.0f, 420.0f};
    private Context context;
    private LinearLayout contentLayout;
    ProgressDialog progressDialog;
    /**
     * Receives the redirect URL or page error from the web view client.
     */
    final AuthorizationCallback listener;
    private final String url;
    TextView titleView;
    WebView webView;

    public TwitterLoginDialog(Context context, String url, AuthorizationCallback listener) {
        super(context);
        this.url = url;
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because the web view's page callbacks show and dismiss it.
        this.progressDialog = new ProgressDialog(getContext());
        // Window features must be requested before any content is added.
        this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.progressDialog.setMessage(this.context.getString(CommonResources.progressMessage));
        this.contentLayout = new LinearLayout(getContext());
        // The title bar sits above the web view.
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        setupTitleBar();
        setupWebView();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Portrait when the display is narrower than it is tall; a square display counts as
        // landscape.
        float[] dimensions = display.getWidth() < display.getHeight() ? portraitSize : landscapeSize;
        // Rounds dp to the nearest pixel: with density 1.5, 280 x 420 becomes (int)420.5 = 420 by
        // (int)630.5 = 630.
        addContentView(this.contentLayout, new FrameLayout.LayoutParams((int) ((dimensions[0] * scale) + 0.5f), (int) ((dimensions[1] * scale) + 0.5f)));
    }

    private void setupTitleBar() {
        // Called from onCreate before addContentView, so the request is still accepted.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Drawable icon = getContext().getResources().getDrawable(DrawableResources.twitterIcon);
        this.titleView = new TextView(getContext());
        this.titleView.setText("Twitter");
        this.titleView.setTextColor(Color.WHITE);
        this.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        this.titleView.setBackgroundColor(-4466711);
        this.titleView.setPadding(6, 4, 4, 4);
        this.titleView.setCompoundDrawablePadding(6);
        this.titleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        this.titleView.setGravity(Gravity.CENTER_VERTICAL);
        this.contentLayout.addView(this.titleView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        this.webView = new DradatroWebView(getContext());
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        // The client handles redirects, errors and progress for this dialog.
        this.webView.setWebViewClient(new TwitterWebViewClient(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadUrl(this.url);
        this.webView.setLayoutParams(fullSizeParams);
        this.contentLayout.addView(this.webView);
    }
}
