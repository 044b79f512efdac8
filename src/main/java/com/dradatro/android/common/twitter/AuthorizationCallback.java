/*
 * Receives the end of a web authorization: either the redirect URL or an error.
 */
package com.dradatro.android.common.twitter;

public interface AuthorizationCallback {
    void onCallbackUrl(String url);

    void onError(String error);
}
