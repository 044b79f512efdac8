/*
 * Settings for an HTTP session: cookie lookup by name, base URL, the Apache client instance and
 * the User-Agent string.
 */
package com.dradatro.android.webservice;

import org.apache.http.impl.client.DefaultHttpClient;

public interface HttpSessionConfig {
    String getCookie(String name);

    boolean hasCookie(String name);

    void setBaseUrl(String url);

    void setHttpClient(DefaultHttpClient client);

    void setUserAgent(String userAgent);
}
