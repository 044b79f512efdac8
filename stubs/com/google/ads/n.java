package com.google.ads;

import android.webkit.WebView;

import com.google.ads.internal.d;

import java.util.HashMap;

/**
 * Plain stand-in for the old AdMob SDK (an ad service, not rebuilt): a handler of one message
 * that an ad's web view sends.
 */
public interface n
{
	void a(d ad, HashMap<String, String> params, WebView webView);
}
