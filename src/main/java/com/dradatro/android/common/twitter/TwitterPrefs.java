/*
 * Keeps the access token pair and the user name in private shared preferences, writing through one
 * editor held for the object's life.
 */
package com.dradatro.android.common.twitter;

import android.content.Context;
import android.content.SharedPreferences;

import twitter4j.auth.AccessToken;

public class TwitterPrefs {
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    public TwitterPrefs(Context context) {
        this.prefs = context.getSharedPreferences("Twitter_Preferences", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public void saveToken(AccessToken token, String username) {
        this.editor.putString("auth_key", token.getToken());
        this.editor.putString("auth_secret_key", token.getTokenSecret());
        this.editor.putString("user_name", username);
        // commit writes synchronously on the calling thread.
        this.editor.commit();
    }

    public AccessToken loadToken() {
        String token = this.prefs.getString("auth_key", null);
        String secret = this.prefs.getString("auth_secret_key", null);
        // Null unless both parts are saved; the user name is not needed.
        if (token == null || secret == null) {
            return null;
        }
        return new AccessToken(token, secret);
    }
}
