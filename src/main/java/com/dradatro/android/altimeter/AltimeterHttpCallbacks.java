/*
 * Implements HttpSessionConfig with no effect: each setter ignores its argument, hasCookie always
 * answers false and getCookie returns null, so callers never get a cookie.
 * AltimeterConfiguration.getPreferences creates a new one on each call.
 */
package com.dradatro.android.altimeter;

import com.dradatro.android.webservice.HttpSessionConfig;

import org.apache.http.impl.client.DefaultHttpClient;

class AltimeterHttpCallbacks implements HttpSessionConfig {

    final AltimeterConfiguration configuration;

    AltimeterHttpCallbacks(AltimeterConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void setHttpClient(DefaultHttpClient client) {
    }

    @Override
    public void setBaseUrl(String url) {
    }

    @Override
    public void setUserAgent(String userAgent) {
    }

    @Override
    public boolean hasCookie(String cookieName) {
        return false;
    }

    @Override
    public String getCookie(String cookieName) {
        return null;
    }
}
