package com.dradatro.android.altimeter.activities;

import com.dradatro.android.common.util.logging.AppLog;
import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Takes the answer to the friends' invitation: the screen closes once it is sent; on a failure the
 * screen stays, so that the user can send again.
 */
/*package*/ class FriendsUploadCallback implements RequestListener {
    private final FacebookFriendsActivity activity;

    FriendsUploadCallback(FacebookFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response, Object state) {
        activity.hideProgressDialog();
        activity.finish();
    }

    @Override
    public void onIOException(IOException e, Object state) {
        failed(e);
    }

    @Override
    public void onFileNotFoundException(FileNotFoundException e, Object state) {
        failed(e);
    }

    @Override
    public void onMalformedURLException(MalformedURLException e, Object state) {
        failed(e);
    }

    @Override
    public void onFacebookError(FacebookError e, Object state) {
        failed(e);
    }

    private void failed(Throwable e) {
        AppLog.error("FacebookFriendsActivity", "invitation failed", e);
        activity.hideProgressDialog();
    }
}
