/*
 * Listener for the logout request made after an OAuth error. When logout completes, it closes the
 * publish task's spinner and, if the activity is still alive, schedules FacebookRetryRunnable on
 * the UI thread to authorize again.
 */
package com.dradatro.android.altimeter.share;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/*package*/ class FacebookRequestListener implements AsyncFacebookRunner.RequestListener {

    final FacebookPublishTask task;

    FacebookRequestListener(FacebookPublishTask facebookPublishTask) {
        this.task = facebookPublishTask;
    }

    @Override
    public void onComplete(String response, Object state) {

        this.task.dismissProgress();

        if (this.task.activity != null && !this.task.activity.isFinishing()) {

            // runOnUiThread is needed because AsyncFacebookRunner delivers callbacks on its worker
            // thread, while authorization shows UI.
            this.task.activity.runOnUiThread(new FacebookRetryRunnable(this));

        }

    }

    @Override
    public void onIOException(IOException e, Object state) {

    }

    @Override
    public void onFileNotFoundException(FileNotFoundException e, Object state) {

    }

    @Override
    public void onMalformedURLException(MalformedURLException e, Object state) {

    }

    @Override
    public void onFacebookError(FacebookError e, Object state) {

    }
}
