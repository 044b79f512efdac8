/*
 * Connects or disconnects the partner account and keeps the user's connected flag in step with it.
 * Connecting runs the inherited authorize with the "diary" scope; AccessTokenCallback and
 * PartnerSettingsCallback handle the server side. Disconnecting clears the token and calls
 * WebService.logout. The static helpers post to the UI thread, so callbacks on any thread can
 * report progress and results.
 */
package com.dradatro.android.common.ui.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradatro.android.common.R;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.webservice.WebService;
import com.dradatro.android.webservice.callback.ResultCallback;
import com.jalrino.android.api.ErrorCallback;
import com.jalrino.android.api.MFPImpl;

import org.json.JSONObject;

/**
 * Partner account screen: connects the JalriNo account through the partner's sign-in app (MFPImpl's
 * authorize) and the server's /ext/mfp calls, or disconnects it.
 */
public class PartnerSettingsActivity extends MFPImpl {
    /**
     * The scope requested from the partner's sign-in app on each connect.
     */
    private static final String SCOPE = "diary";

    String logTag;
    ProgressBar progressBar;
    View connectButton;
    private TextView stateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logTag = ApplicationStatus.getInstance().getProjectConfiguration().getLogTag();
        // The client id is set in onCreate, before any click can reach connectMfp.
        setClientId(ApplicationStatus.getInstance().getProjectConfiguration().getAppIdentifier());
        setContentView(R.layout.activity_partner_settings);
        progressBar = (ProgressBar) findViewById(R.id.partner_progress);
        connectButton = findViewById(R.id.partner_connect);
        stateText = (TextView) findViewById(R.id.partner_state);
        // Clicks go to SettingsClickListener, which holds this activity.
        connectButton.setOnClickListener(new SettingsClickListener(this));
        progressBar.setVisibility(View.INVISIBLE);
        // This fills the state text and button label from the flag and enables the button.
        updateView();
    }

    /**
     * It is static and takes the activity and the bar explicitly, so anonymous and separate
     * callback classes can call it from any thread.
     */
    static void setProgressVisible(PartnerSettingsActivity activity, ProgressBar progressBar, boolean visible) {
        activity.runOnUiThread(new ProgressVisibilityRunnable(activity, progressBar, visible));
    }

    /**
     * Shows the outcome of a connect or disconnect: success names the new state, a failure the
     * server's status code.
     */
    static void showConnectionResult(final PartnerSettingsActivity activity, final int statusCode, final boolean success, final boolean enableButton) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The button is enabled or left disabled as the caller asks, before the dialog
                // appears.
                activity.connectButton.setEnabled(enableButton);
                // Success reads the flag after onMfpConnected or onMfpDisconnected has set it, so
                // it names the new state. For example, failure with status 500 formats 500 into
                // the partner_connect_failed string.
                String message = success ? activity.getString(activity.isMfpConnected() ? R.string.partner_connected : R.string.partner_disconnected)
                        : activity.getString(R.string.partner_connect_failed, statusCode);
                new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
            }
        });
    }

    private User user() {
        return ApplicationStatus.getInstance().getProjectConfiguration().getUser();
    }

    boolean isMfpConnected() {
        // A null flag counts as not connected.
        return Boolean.TRUE.equals(user().isJalriNoConnected.get());
    }

    void onMfpConnected() {
        user().isJalriNoConnected.set(true);
    }

    void onMfpDisconnected() {
        user().isJalriNoConnected.set(false);
    }

    void refreshConnectionState() {
        // The view update is posted, so it runs on the UI thread even when called from a server
        // callback.
        runOnUiThread(new PartnerSettingsRunnable(this));
    }

    void updateView() {
        boolean connected = isMfpConnected();
        stateText.setText(connected ? R.string.partner_connected : R.string.partner_disconnected);
        ((Button) connectButton).setText(connected ? R.string.partner_disconnect : R.string.partner_connect);
        // Every refresh re-enables the button, whatever state it shows.
        connectButton.setEnabled(true);
    }

    /**
     * The partner's sign-in app answers with a token (AccessTokenCallback hands it to the server) or
     * an error.
     */
    void connectMfp() {
        authorize(SCOPE, new AccessTokenCallback(this), new ErrorCallback() {
            @Override
            public void onError(JSONObject response) {
                // The sign-in app's error carries no server status, so 401 is passed as the code
                // shown. The button is enabled again for a retry.
                setProgressVisible(PartnerSettingsActivity.this, progressBar, false);
                showConnectionResult(PartnerSettingsActivity.this, 401, false, true);
            }
        });
    }

    void disconnectMfp() {
        // The local token is cleared before the server call, whatever its outcome.
        setAccessToken(null);
        WebService.logout(new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                // Success reuses the connect path's callback with an empty JSON object, so
                // disconnect ends through the same handling.
                new PartnerSettingsCallback(PartnerSettingsActivity.this).onSuccess(new JSONObject());
            }

            @Override
            public void onError(int statusCode, Exception e, String resultData) {
                // On failure the progress is hidden and the server's status is shown, with the
                // button enabled again.
                setProgressVisible(PartnerSettingsActivity.this, progressBar, false);
                showConnectionResult(PartnerSettingsActivity.this, statusCode, false, true);
            }
        });
    }
}
