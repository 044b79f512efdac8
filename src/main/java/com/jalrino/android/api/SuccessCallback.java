/*
 * Called with the JSON response when authorization succeeds.
 */
package com.jalrino.android.api;

import org.json.JSONObject;

public interface SuccessCallback {
    void onSuccess(JSONObject response);
}
