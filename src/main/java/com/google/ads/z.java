/*
 * Reads the "a" entry of a parameter map and launches an ad activity through the wrapper, passing
 * the mode "webapp", "expand" or "intent" together with all the parameters. Any value other than
 * the first two falls back to "intent". With no "a" entry, nothing is launched and a message goes
 * to b.a.
 */
package com.google.ads;

import android.webkit.WebView;

import com.google.ads.internal.d;
import com.google.ads.internal.e;
import com.google.ads.util.b;

import java.util.HashMap;

public class z implements n {
    private AdActivity.StaticMethodWrapper launcher;

    public z() {
        this(new AdActivity.StaticMethodWrapper());
    }

    public z(AdActivity.StaticMethodWrapper wrapper) {
        this.launcher = wrapper;
    }

    @Override
    public void a(d ad, HashMap<String, String> params, WebView webView) {
        String action = params.get("a");
        if (action == null) {
            b.a("Could not get the action parameter for open GMSG.");
        } else if (action.equals("webapp")) {
            this.launcher.launchAdActivity(ad, new e("webapp", params));
        } else if (action.equals("expand")) {
            this.launcher.launchAdActivity(ad, new e("expand", params));
        } else {
            this.launcher.launchAdActivity(ad, new e("intent", params));
        }
    }
}
