/*
 * Gives the altimeter's answers to the shared ProjectConfiguration. initialize fetches the
 * AltimeterViewModel and DradatroAltimeterApplicationStatus singletons, copies the metric setting
 * into the registration view model, records whether the package is the pro build and creates the
 * FlurryReporter that getSessionConfig hands out. It must run before any method that reads
 * viewModel, appStatus or statusListener, because those fields stay null until then. Most other
 * members return fixed values or null, or do nothing; the rest read settings from the view model
 * or values from the app status.
 */
package com.dradatro.android.altimeter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;

import com.dradatro.android.altimeter.activities.MainActivity;
import com.dradatro.android.altimeter.viewmodel.AltimeterViewModel;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.model.ShareContent;
import com.dradatro.android.common.notification.NotificationTransformer;
import com.dradatro.android.common.util.analytics.SessionListener;
import com.dradatro.android.common.util.analytics.flurry.FlurryReporter;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.WhatsNewViewModel;
import com.dradatro.android.webservice.HttpSessionConfig;

import java.util.List;
import java.util.Vector;

public class AltimeterConfiguration implements ProjectConfiguration {

    private AltimeterViewModel viewModel;
    private DradatroAltimeterApplicationStatus appStatus;
    private FlurryReporter statusListener;
    /**
     * True only when the package name is exactly the pro package; both isPremium and isTablet
     * report it.
     */
    private boolean pro = false;
    /**
     * Held only in this object and changed only through setDebugMode.
     */
    private boolean debugMode = false;

    @Override
    public void initialize(Context context) {
        viewModel = AltimeterViewModel.getAltimeterInstance();
        appStatus = DradatroAltimeterApplicationStatus.getAltimeterInstance();

        // isMetricSystem reads viewModel, so this line must come after viewModel is assigned
        // above.
        viewModel.getRegistrationViewModel().setMetric(isMetricSystem());
        pro = "com.dradatro.android.altimeter.pro".equals(context.getPackageName());
        statusListener = new FlurryReporter();

    }

    @Override
    public String getFacebookLoginId() {
        return "YOUR_FACEBOOK_APP_ID";
    }

    @Override
    public String getAppName() {
        // Reads from appStatus, which is null until initialize has run; getApiKey and
        // getFallbackLink have the same need.
        return appStatus.getFlurryApiKey();
    }

    @Override
    public String getApiKey() {
        return appStatus.getProMarketUrl();
    }

    @Override
    public String getLogTag() {
        return "peakview Altimeter";
    }

    @Override
    public String getUserAgent(Context context) {
        // Unlike pro, this checks the package name on every call; any package other than the pro
        // one is reported as Altimeter Lite.
        return context.getPackageName().equals("com.dradatro.android.altimeter.pro") ? "Altimeter PRO"
                : "Altimeter Lite";
    }

    @Override
    public String getAppIdentifier() {
        return "altimeter";
    }

    @Override
    public String getSupportEmail() {
        return null;
    }

    @Override
    public String getCopyright() {
        return null;
    }

    @Override
    public String getLocalizedString(String id) {
        return null;
    }

    @Override
    public String getFacebookAppId() {
        return "YOUR_FACEBOOK_APP_ID";
    }

    @Override
    public Vector<WhatsNewViewModel> getWhatsNewViewModels(Context context) {
        // Returns null rather than an empty Vector, so callers must check for null;
        // getWhatsNewItems does the same.
        return null;
    }

    @Override
    public void showNotificationDialog(Context context, String body) {
    }

    @Override
    public NotificationTransformer getNotificationHandler() {
        return null;
    }

    @Override
    public int getIconResId() {
        return 0;
    }

    @Override
    public boolean isPremium() {
        return pro;
    }

    @Override
    public boolean isTablet() {
        // Returns the pro flag, so the pro build counts as a tablet and the lite build does not.
        return pro;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public boolean isNotificationsEnabled() {
        return false;
    }

    public boolean isMetricSystem() {
        // Both this and setFeatureEnabled work on the same metric value in the general settings.
        return viewModel.getSettingsViewModel().getGeneralSettings().isMetric();
    }

    @Override
    public boolean isGoogleFitEnabled() {
        return false;
    }

    @Override
    public boolean isPromotionEnabled() {
        return false;
    }

    @Override
    public void setFeatureEnabled(Boolean enabled) {
        viewModel.getSettingsViewModel().getGeneralSettings().setMetric(enabled);
    }

    @Override
    public Typeface getDefaultTypeface() {
        return null;
    }

    @Override
    public List<ShareContent> getWhatsNewItems(Context context) {
        return null;
    }

    @Override
    public void setWhatsNewItems(Context context, List<ShareContent> items) {
    }

    @Override
    public Class<?> getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public void trackAppLaunch(Context context) {
    }

    @Override
    public void trackActivity(Activity activity) {
        // A null activity is only logged and nothing is started.
        if( activity == null ) {
            AppLog.debug("peakview Altimeter", "LoginNetworkListener::startMainActivity, activity == null");
        }
        else {
            Intent intent = new Intent(activity, MainActivity.class);
            // With CLEAR_TOP, activities above an existing MainActivity in the task are closed;
            // the caller is then finished so it does not stay behind.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public boolean isFirstStart() {
        return false;
    }

    @Override
    public void startActivityFor(Context context, boolean finish, Class<?> clazz) {
    }

    @Override
    public void onAppStart(Context context) {
    }

    @Override
    public void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    @Override
    public boolean isDebugMode() {
        return debugMode;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public SessionListener getSessionConfig() {
        // Each call returns the same FlurryReporter made in initialize, or null before it.
        return statusListener;
    }

    @Override
    public HttpSessionConfig getPreferences() {
        // Each call creates a new AltimeterHttpCallbacks tied to this configuration.
        return new AltimeterHttpCallbacks(this);
    }

    @Override
    public void onPromoCodeRedeemed(RedeemPromoCodeResponse response) {
        //not supported
    }

    @Override
    public void setLastSyncTime(long lastSyncTime) {
    }

    @Override
    public User getUser() {
        return viewModel.getSettingsViewModel().getUserSettings();
    }

    @Override
    public long getLoggedInUserId() {
        // Reads the id from the user settings whatever isLoggedIn says, and isLoggedIn always
        // returns false.
        return getUser().id.get();
    }

    @Override
    public void onUserUpdated(Context context) {
    }

    @Override
    public String getBaseUrl() {
        // DradatroAltimeterApplication passes the same URL literal to WebService.init, so a change
        // here must be made there too.
        return "https://api.peakview.example:443/webapps/services";
    }

    @Override
    public String getAppVersion() {
        // The label is the version name read by DradatroAltimeterApplicationStatus.initialize; if
        // that lookup failed, initialize did not set it.
        return appStatus.getVersionInfo().label;
    }

    @Override
    public boolean isRegistrationEnabled() {
        return false;
    }

    @Override
    public boolean useFacebookTestApp() {
        return false;
    }

    /**
     * The altimeter is no app market build: analytics run.
     */
    @Override
    public boolean getAppMarket() {
        return false;
    }

    /**
     * The altimeter reports through the FlurryReporter of getSessionConfig.
     */
    @Override
    public int getAnalyticsType() {
        return -1;
    }

    @Override
    public boolean isLoggingEnabled() {
        return true;
    }

    @Override
    public boolean isAppStoreLinkEnabled() {
        return true;
    }

    @Override
    public boolean isCampaignTrackingEnabled() {
        return true;
    }

    @Override
    public String getFallbackLink() {
        // Chooses the pro or lite website from the app status's own pro flag, not from this
        // object's flag.
        return appStatus.getWebsiteUrl();
    }

    /**
     * The altimeter has no Compuware agent, so tracked actions are only logged.
     */
    @Override
    public boolean isTrackingLogOnly() {
        return true;
    }
}
