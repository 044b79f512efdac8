/*
 * Bundles an auth JSON response with the callbacks to notify for it.
 */
package com.jalrino.android.api;

import org.json.JSONObject;

public class AuthResult {
    public ErrorCallback errorCallback;
    public JSONObject response;
    public SuccessCallback successCallback;
}
