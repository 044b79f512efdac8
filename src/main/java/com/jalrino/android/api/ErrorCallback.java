/*
 * Called with the JSON response when authorization fails.
 */
package com.jalrino.android.api;

import org.json.JSONObject;

public interface ErrorCallback {
    void onError(JSONObject response);
}
