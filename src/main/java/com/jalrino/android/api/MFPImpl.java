/*
 * Activity that requests tokens through another app. authorize fires an AUTHORIZE intent carrying
 * the client id, the scope and a redirect URI built from the client id, and opens a store page
 * instead if no activity can take the intent. The result comes back in onActivityResult, where the
 * data URI's query string is parsed into a JSONObject and checked for both tokens. Tokens live in
 * static fields shared by all instances. mainHandler gives a second path, delivering an AuthResult
 * to its own callbacks through AuthResponseHandler.
 */
package com.jalrino.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MFPImpl extends Activity {
    /**
     * Static, so the tokens outlive this activity and are shared by every instance.
     */
    private static String accessToken;
    private static String refreshToken;
    AuthListener authListener;
    private ErrorCallback errorCallback;
    /**
     * Bound to the looper of the thread that constructs the activity; messages posted here are
     * handled by AuthResponseHandler on that thread.
     */
    final Handler mainHandler = new Handler(new AuthResponseHandler(this));
    private SuccessCallback successCallback;

    protected String clientId;
    private String redirectPath = "/authorize/response";
    private String redirectHost = "mfp";
    private String clientSuffix = "";

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new instance starts with no tokens, dropping any left by an earlier one.
        clearTokens();
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    private void clearTokens() {
        accessToken = null;
        refreshToken = null;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    private void setRefreshToken(String token) {
        refreshToken = token;
    }

    public void authorize(String scope, SuccessCallback successCallbackParm, ErrorCallback errorCallbackParm) {
        try {
            Intent loginIntent = new Intent("com.jalrino.android.login.AUTHORIZE");
            loginIntent.putExtra("display", "mobile");
            loginIntent.putExtra("access_type", "offline");
            loginIntent.putExtra("response_type", "token");
            loginIntent.putExtra("client_id", this.clientId);
            loginIntent.putExtra("scope", scope);
            loginIntent.putExtra("redirect_uri", getRedirectUri() + this.redirectPath);
            // Stored before launching, replacing any callbacks from an earlier call;
            // handleAuthResponse reads them when the result arrives.
            this.successCallback = successCallbackParm;
            this.errorCallback = errorCallbackParm;
            // The same request code is the only case onActivityResult handles.
            if (canHandleIntent(loginIntent)) {
                startActivityForResult(loginIntent, 349233733);
                return;
            }
            Log.w(getClass().getName(), "No activity to respond to the intent");
            // When nothing handles the intent, the user is sent to a store page for the app, and
            // neither callback is ever called on this path.
            if (Build.MANUFACTURER.contains("Amazon")) {
                Log.w(getClass().getName(), "Is amazon device");
                Intent appStore = new Intent("android.intent.action.VIEW");
                appStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appStore.setData(Uri.parse("http://www.amazon.com/Calorie-Counter-Diet-Tracker-JalriNo/dp/B004H6WTJI"));
                startActivity(appStore);
            } else {
                Log.w(getClass().getName(), "Is android device");
                // The market: scheme is tried first; if nothing resolves it, the https store page
                // is opened instead.
                if (canResolveUri(this, "market://details?id=com.jalrino.android")) {
                    Intent appStore = new Intent("android.intent.action.VIEW");
                    appStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appStore.setData(Uri.parse("market://details?id=com.jalrino.android"));
                    startActivity(appStore);
                    return;
                }
                Intent appStore = new Intent("android.intent.action.VIEW");
                appStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.jalrino.android"));
                startActivity(appStore);
            }
        } catch (Exception e) {
            // Any failure, such as no activity for the store intent, is printed and swallowed, and
            // no callback runs.
            e.printStackTrace();
        }
    }

    private boolean canHandleIntent(Intent intent) {
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        return activities.size() > 0;
    }

    /**
     * resolveActivity returns null when no activity can view the URI.
     */
    public static boolean canResolveUri(Context context, String uriString) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uriString));
        PackageManager packageManager = context.getPackageManager();
        ResolveInfo resolved = packageManager.resolveActivity(intent, 0);
        return resolved != null;
    }

    /**
     * An "error" key or a missing token clears both tokens and notifies the listener before the
     * callback; on success the callback runs before the listener.
     */
    private void handleAuthResponse(JSONObject response) {
        try {
            // Any of the three conditions fails the response; for example, {"access_token":"x"}
            // with no refresh_token counts as an error.
            if (response.has("error") || !response.has("access_token") || !response.has("refresh_token")) {
                setAccessToken(null);
                setRefreshToken(null);
                if (this.authListener != null) {
                    this.authListener.onAuthError(response);
                }
                if (this.errorCallback != null) {
                    this.errorCallback.onError(response);
                }
            } else {
                setAccessToken(response.getString("access_token"));
                setRefreshToken(response.getString("refresh_token"));
                if (this.successCallback != null) {
                    this.successCallback.onSuccess(response);
                }
                if (this.authListener != null) {
                    this.authListener.onAuthSuccess(response);
                }
            }
        } catch (Exception e) {
            // If getString or a callback throws, the exception is only printed; tokens already set
            // stay set.
            e.printStackTrace();
        }
    }

    /**
     * Called from AuthResponseHandler; unlike handleAuthResponse, this touches neither the tokens
     * nor authListener.
     */
    void notifySuccess(JSONObject response, SuccessCallback callback) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    void notifyError(JSONObject response, ErrorCallback callback) {
        if (callback != null) {
            callback.onError(response);
        }
    }

    private JSONObject parseQueryParams(Uri uri) {
        JSONObject qParams;
        try {
            String query = uri.getQuery();
            // For example, "access_token=ab&refresh_token=cd" gives
            // {"access_token":"ab","refresh_token":"cd"}. A URI with no query gives null here, and
            // a pair without "=" makes parsedParam[1] throw. Neither is a JSONException, so both
            // escape to onActivityResult's catch.
            String[] parsedParams = query.split("&");
            qParams = new JSONObject();
            for (String param : parsedParams) {
                // Split at the first "=" only, so a value's own "=" (base64 padding) stays.
                String[] parsedParam = param.split("=", 2);
                qParams.put(parsedParam[0], parsedParam[1]);
            }
        } catch (JSONException e) {
            // Falls back to an empty object, which handleAuthResponse treats as a failure because
            // it lacks both tokens.
            e.printStackTrace();
            qParams = new JSONObject();
        }
        return qParams;
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 349233733:
                // Only RESULT_OK with a data URI produces a callback; cancels and other codes
                // are ignored silently.
                if (resultCode == RESULT_OK) {
                    try {
                        // A null data intent throws here and is caught below, so no callback runs.
                        Uri uri = data.getData();
                        if (uri != null) {
                            JSONObject resultData = parseQueryParams(uri);
                            handleAuthResponse(resultData);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    private String getRedirectUri() {
        return getRedirectScheme() + "://" + this.redirectHost;
    }

    /**
     * For example, clientId "abc" gives "mfp-abc" and a suffix "x" would give "mfp-abc-x"; a null
     * clientId gives "mfp-null".
     */
    private String getRedirectScheme() {
        return "mfp-" + this.clientId + (this.clientSuffix.length() > 0 ? "-" + this.clientSuffix : this.clientSuffix);
    }
}
