/*
 * Shares a post's message and URL, separated by a blank line, as plain text through the Google+
 * app only. It returns false when that app is not installed.
 */
package com.dradatro.android.common.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v4.app.ShareCompat;

import at.dradatro.server.comm.resources.data.socialmedia.SocialMediaPostResponse;

public class GooglePlusSharer {
    public static final int REQUEST_CODE_GOOGLE_PLUS_SHARING = 101;

    public static boolean share(Activity activity, SocialMediaPostResponse post) {
        Intent intent = ShareCompat.IntentBuilder.from(activity).setText(post.getMessage() + "\n\n" + post.getUrl()).setType("text/plain").getIntent().setPackage("com.google.android.apps.plus");
        try {
            // The outcome arrives in the activity's onActivityResult under request code 101.
            activity.startActivityForResult(intent, REQUEST_CODE_GOOGLE_PLUS_SHARING);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
