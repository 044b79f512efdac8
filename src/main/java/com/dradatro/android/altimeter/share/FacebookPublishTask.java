/*
 * Background task that posts a share to Facebook through RestFB. A non-cancelable spinner appears
 * first, the publish runs off the UI thread, and the outcome is shown as a toast. The post is
 * either a photo with a message or a feed link whose picture differs between pro and lite builds.
 * On an OAuth rejection the task clears the stored token and logs out; FacebookRequestListener
 * then hands off to FacebookRetryRunnable, which authorizes again and so leads to a fresh task.
 */
package com.dradatro.android.altimeter.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.restfb.BinaryAttachment;
import com.restfb.DefaultFacebookClient;
import com.restfb.FacebookClient;
import com.restfb.Parameter;
import com.restfb.exception.FacebookOAuthException;
import com.restfb.types.FacebookType;
import com.dradatro.android.altimeter.R;
import com.dradatro.android.altimeter.DradatroAltimeterApplicationStatus;
import com.dradatro.android.altimeter.util.AltimeterUtils;
import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.common.viewmodel.ViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;

/*package*/ class FacebookPublishTask extends AsyncTask<ShareData, Void, ShareResult> {

    /**
     * These fields are package-private so FacebookRequestListener and FacebookRetryRunnable can
     * reach the handler's Facebook listener and the activity during re-authorization.
     */
    final ShareHandler handler;
    final Activity activity;
    private final String accessToken;
    /**
     * This flag only takes effect when the share data also carries an image URI.
     */
    private final boolean publishPhoto;
    private ProgressDialog progressDialog;

    public FacebookPublishTask(ShareHandler shareHandler, Activity activity, String accessToken, boolean hasSharedPhoto) {
        super();
        this.handler = shareHandler;
        this.activity = activity;
        this.accessToken = accessToken;
        this.publishPhoto = hasSharedPhoto;
    }

    @Override
    protected ShareResult doInBackground(ShareData... params) {
        return publishToFacebook(params);
    }

    @Override
    protected void onPostExecute(ShareResult result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = new ProgressDialog(this.activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog is not cancelable, so it stays until dismissProgress runs after the result,
        // or after the logout that follows an OAuth error.
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    protected ShareResult publishToFacebook(ShareData[] params) {

        // Only the first ShareData is used; with no parameters the method falls through to ERROR.
        if (params.length > 0) {

            ShareData shareData = params[0];
            // The altitude comes from the handler's share data, but the image comes from
            // params[0]; both callers pass handler.shareData, so these are the same object.
            int altitude = this.handler.shareData.getValue();
            // Example: an image URI with publishPhoto true posts the alternate value as a photo,
            // while the same image with publishPhoto false posts the main value as a text feed
            // entry.
            if (shareData.getImageUri() != null && this.publishPhoto) {
                altitude = this.handler.shareData.getAlternateValue();
            }
            String formattedAltitude = AltimeterUtils.formatAltitude(this.activity, altitude, ViewModel.getInstance().getSettingsViewModel()
                    .getUserSettings().metric.get());
            try {

                // A client is built for each run from the constructor's token; a rejected token
                // surfaces from publish as FacebookOAuthException.
                FacebookClient client = new DefaultFacebookClient(this.accessToken);

                if (shareData.getImageUri() != null && this.publishPhoto) {

                    AppLog.debug("ShareHandler", "ShareHandler::shareOnFacebook, onComplete, publishing photo");

                    // File(URI) accepts only file-scheme URIs; any other scheme throws
                    // IllegalArgumentException, which the generic catch turns into ERROR.
                    File file = new File(URI.create(shareData.getImageUri().toString()));

                    client.publish("me/photos", FacebookType.class, BinaryAttachment.with("altimeter.jpg", new FileInputStream(file)),
                            Parameter.with("message", this.activity.getString(R.string.share_fb, formattedAltitude)));
                } else {

                    AppLog.debug("ShareHandler", "ShareHandler::shareOnFacebook, onComplete, publishing text");

                    // The pro and lite posts differ only in the picture URL; caption, link and
                    // name are built the same way.
                    if (DradatroAltimeterApplicationStatus.getAltimeterInstance().isPro()) {
                        client.publish("me/feed", FacebookType.class, Parameter.with("caption", this.activity.getString(R.string.share_fb, formattedAltitude)),
                                Parameter.with("link", DradatroAltimeterApplicationStatus.getAltimeterInstance().getWebsiteUrl()),
                                Parameter.with("picture", "http://media.example/images/fb/logopro90x90.png"),
                                Parameter.with("name", activity.getString(R.string.app_name))
                                );
                    } else {
                        client.publish("me/feed", FacebookType.class, Parameter.with("caption", this.activity.getString(R.string.share_fb, formattedAltitude)),
                                Parameter.with("link", DradatroAltimeterApplicationStatus.getAltimeterInstance().getWebsiteUrl()),
                                Parameter.with("picture", "http://media.example/images/fb/logo90x90.png"),
                                Parameter.with("name", activity.getString(R.string.app_name))
                                );
                    }
                }

                return ShareResult.OK;

            } catch (FacebookOAuthException e) {

                // OAuth failures are kept apart from other errors so that showResult can start
                // logout and re-authorization instead of showing a toast.
                AppLog.debug("ShareHandler", "ShareHandler::shareOnFacebook, oAuthError, " + e.getErrorMessage());
                return ShareResult.ERROR_OAUTH;
            } catch (Exception e) {
                // Any other exception is only logged, and control then reaches the ERROR return.
                AppLog.debug("ShareHandler", "ShareHandler::shareOnFacebook, failed to publish: " + e.getMessage());
            }
        }
        return ShareResult.ERROR;
    }

    protected void showResult(ShareResult result) {

        AppLog.debug("ShareHandler", "FacebookUploadTask::onPostExecute result: " + result.toString());

        super.onPostExecute(result);

        switch (result) {
            case OK:

                Toast toast_ok = Toast.makeText(this.activity, activity.getString(R.string.facebook_post_successful), Toast.LENGTH_LONG);

                dismissProgress();

                toast_ok.show();
                break;

            case ERROR:

                Toast toast_error = Toast.makeText(this.activity, activity.getString(R.string.posting_failed), Toast.LENGTH_LONG);

                dismissProgress();
                toast_error.show();
                break;

            case ERROR_OAUTH:
                // token rejected: log out, then authorize again from the request listener
                FacebookHelper.clearStoredToken();
                // No toast is shown here and the spinner stays up; FacebookRequestListener
                // dismisses it once logout completes.
                FacebookHelper.getInstance().logout(activity, new FacebookRequestListener(this));
                break;
        }

    }

    final void dismissProgress() {
        // The null check covers a call made before onPreExecute created the dialog; the finishing
        // check avoids dismissing a dialog whose activity is being torn down.
        if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
    }
}
