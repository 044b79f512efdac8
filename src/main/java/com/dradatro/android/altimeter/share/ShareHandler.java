/*
 * Process-wide entry point for sharing the current altitude to Twitter, Facebook, email and
 * Google+. Callers first store a ShareData with setShareData; every share method reads it and none
 * checks it for null. Facebook sharing also records the calling activity, which
 * ShareDialogListener uses when authorization completes, so a deferred publish runs against the
 * most recent caller. Each channel has its own rule for choosing between the main and alternate
 * altitude.
 */
package com.dradatro.android.altimeter.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ShareCompat;

import com.facebook.android.Facebook;
import com.dradatro.android.altimeter.R;
import com.dradatro.android.altimeter.DradatroAltimeterApplicationStatus;
import com.dradatro.android.altimeter.util.AltimeterUtils;
import com.dradatro.android.altimeter.util.AppLinkUtil;
import com.dradatro.android.altimeter.viewmodel.AltimeterViewModel;
import com.dradatro.android.altimeter.webdialog.WebDialog;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.util.ShareUtils;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.common.viewmodel.ViewModel;

import java.net.URLEncoder;

public class ShareHandler {

    /*
     * Singleton
     */
    private static ShareHandler instance = null;

    private ShareHandler() {
    }

    /**
     * The instance is created lazily on the first call and then shared by all callers, along with
     * its shareData and activity.
     */
    public static ShareHandler getInstance() {
        if (instance == null) {
            instance = new ShareHandler();
        }
        return instance;
    }

    ShareData shareData;
    Activity activity;
    /**
     * One listener instance serves every authorization, including retries from
     * FacebookRetryRunnable.
     */
    final Facebook.DialogListener facebookListener = new ShareDialogListener(this);

    public ShareData getShareData() {
        return shareData;
    }

    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    public void shareToTwitter(Activity callingActivity) {
        // The tweet always uses the main value, even when an image is attached.
        String tweet = callingActivity.getString(R.string.sharing_tw, AltimeterUtils.formatAltitude(callingActivity,
                shareData.getValue(), ViewModel.getInstance().getSettingsViewModel().getUserSettings().metric.get()));
        String link = "http://tinyurl.com/dradatroAltimeterLite";
        if (DradatroAltimeterApplicationStatus.getAltimeterInstance().isPro()) {
            link = "http://tinyurl.com/dradatroAltimeterPro";
        }

        // Message, link and hashtags are encoded together as one query parameter for the tweet web
        // intent shown in a WebDialog.
        String encodedTweet = URLEncoder.encode(tweet + " " + link + " " + "#peakapps #altimeter");
        new WebDialog(callingActivity, "http://twitter.com/intent/tweet?text=" + encodedTweet).show();
    }

    /**
     * FacebookRetryRunnable reads this too, so re-authorization asks for the same permission.
     */
    final static String[] publishPermissions = new String[] { "publish_stream" };

    public void shareOnFacebook(Activity callingActivity) {

        activity = callingActivity;

        String accessToken = AltimeterViewModel.getAltimeterInstance().getSettingsViewModel().getUserSettings().fbAccessToken.get();

        // A null or empty token in user settings means authorization comes first; publishing then
        // starts from ShareDialogListener.onComplete.
        if (accessToken == null || accessToken.equals("")) {
            AppLog.debug("ShareHandler", "ShareHandler::shareOnFacebook, performing fb auth");
            FacebookHelper.clearStoredToken();
            FacebookHelper.getInstance().authorizeWithPermissions(callingActivity, facebookListener, publishPermissions);
        } else {
            AppLog.debug("ShareHandler", "ShareHandler::shareOnFacebook, sharing with existing accessToken");
            // An existing token is used as it is; if Facebook rejects it, the task's ERROR_OAUTH
            // path logs out and authorizes again.
            FacebookPublishTask facebookPublishTask = new FacebookPublishTask(this, callingActivity, accessToken, shareData.getSharePhoto());
            facebookPublishTask.execute(shareData);
        }

    }

    public void shareByEmail(Activity callingActivity) {
        // Example: with no image the main value is formatted and sent as text; with an image the
        // alternate value is formatted and the image is attached as JPEG.
        String altitude = AltimeterUtils.formatAltitude(callingActivity,
                shareData.getImageUri() == null ? shareData.getValue() : shareData.getAlternateValue(), ViewModel.getInstance()
                        .getSettingsViewModel().getUserSettings().metric.get());
        String url = AppLinkUtil.generateAppStoreLink(callingActivity, "share_email", "download_now");
        // The subject joins a fixed prefix with the project configuration's user agent string.
        String subject = String.format("%s %s", "peakapps", ApplicationStatus.getInstance().getProjectConfiguration().getUserAgent(callingActivity));
        String text = callingActivity.getString(R.string.share_fb, altitude) + "\n\n" + url;
        DradatroAltimeterApplicationStatus.getAltimeterInstance().getAppName(callingActivity);
        if (shareData.getImageUri() == null) {
            ShareUtils.shareText(callingActivity, subject, text);
        } else {
            ShareUtils.shareImage(callingActivity, subject, text, shareData.getImageUri(), "image/jpeg");
        }
    }

    public void shareOnGooglePlus(Activity callingActivity) {

        int altitude = shareData.getValue();
        if (shareData.getImageUri() != null) {
            // an attached image uses the alternate value
            altitude = shareData.getAlternateValue();
        }
        String altitudeStr = AltimeterUtils.formatAltitude(callingActivity, altitude, ViewModel.getInstance().getSettingsViewModel()
                .getUserSettings().metric.get());
        String gPlusContent = callingActivity.getString(R.string.share_fb, altitudeStr) + "\n\n"
                + "https://play.google.com/store/apps/details?id=com.dradatro.android.altimeter";

        try {

            Intent googlePlusIntent;

            // Whether a photo is attached depends on the view model's lastPhoto, not on
            // shareData's image URI, even though the altitude choice above uses the URI.
            if (AltimeterViewModel.getAltimeterInstance().getMainViewModel().lastPhoto != null
                    && AltimeterViewModel.getAltimeterInstance().getMainViewModel().lastPhoto.get() != null) {

                String photoPath = AltimeterViewModel.getAltimeterInstance().getMainViewModel().lastPhoto.get().getAbsolutePath();
                // insertImage copies the file into the media store and returns its content URI
                // string, or null on failure; a null makes Uri.parse throw, and the generic catch
                // absorbs it.
                String mediaUri = MediaStore.Images.Media.insertImage(callingActivity.getContentResolver(), photoPath, null, null);

                googlePlusIntent = ShareCompat.IntentBuilder.from(callingActivity).setText(gPlusContent).setType("image/jpeg").setStream(Uri.parse(mediaUri))
                        .getIntent().setPackage("com.google.android.apps.plus");

            } else {

                googlePlusIntent = ShareCompat.IntentBuilder.from(callingActivity).setText(gPlusContent).setType("text/plain").getIntent()
                        .setPackage("com.google.android.apps.plus");

            }

            // setPackage limits the intent to the Google+ app, so without that app installed this
            // throws ActivityNotFoundException, which is caught and ignored; any result returns
            // with request code 101.
            callingActivity.startActivityForResult(googlePlusIntent, 101);
        } catch (ActivityNotFoundException ex) {

        } catch (Exception e) {

        }

    }

}
