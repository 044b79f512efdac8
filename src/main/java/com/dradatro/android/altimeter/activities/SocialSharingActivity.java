/*
 * Runs the share screen. onCreate inflates the layout and registers the activity itself as click
 * listener on four buttons. onClick picks the matching method of the ShareHandler singleton by
 * view id and passes the activity along as context. Results of activities started from this screen
 * come back through onActivityResult, which forwards them to the FacebookHelper singleton once the
 * superclass has handled them.
 */
package com.dradatro.android.altimeter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dradatro.android.altimeter.R;
import com.dradatro.android.altimeter.share.ShareHandler;
import com.dradatro.android.common.facebook.FacebookHelper;

/**
 * The share screen: one button per way of sharing the altitude that ShareHandler holds (set by the
 * main screen before it starts this one).
 */
public class SocialSharingActivity extends SherlockFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_sharing);

        // The layout must hold all four ids: findViewById returns null for a missing one, and the
        // call on it would throw here.
        findViewById(R.id.share_twitter).setOnClickListener(this);
        findViewById(R.id.share_facebook).setOnClickListener(this);
        findViewById(R.id.share_email).setOnClickListener(this);
        findViewById(R.id.share_googleplus).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ShareHandler handler = ShareHandler.getInstance();
        // A click from any other view matches no case and does nothing.
        switch (view.getId()) {
        case R.id.share_twitter:
            handler.shareToTwitter(this);
            break;
        case R.id.share_facebook:
            handler.shareOnFacebook(this);
            break;
        case R.id.share_email:
            handler.shareByEmail(this);
            break;
        case R.id.share_googleplus:
            handler.shareOnGooglePlus(this);
            break;
        }
    }

    /**
     * The Facebook login started by shareOnFacebook reports back here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, whatever its request or result code.
        FacebookHelper.getInstance().onAuthorizeResult(requestCode, resultCode, data);
    }
}
