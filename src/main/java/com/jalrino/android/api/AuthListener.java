/*
 * Listener told whether an authorization attempt yielded tokens or an error.
 */
package com.jalrino.android.api;

import org.json.JSONObject;

public interface AuthListener {
    void onAuthError(JSONObject response);

    void onAuthSuccess(JSONObject response);
}
