/*
 * Offers Facebook login, e-mail registration and password reset on one screen. It also asks the
 * server for "apps/me" at start-up. Background callbacks reach the UI only through showProgress,
 * reportLoginError and prefillRegistration, and each of these posts a runnable to the UI thread.
 * The reset and registration flows do not start activities: they replace this activity's content
 * view with a bound layout.
 */
package com.dradatro.android.common.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.dradatro.android.common.R;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.facebook.MeResponse;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;
import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.common.viewmodel.ResetPasswordViewModel;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.WebService;

import gueei.binding.Binder;

/**
 * Login selection: Facebook login (a known user is logged in, a new one gets a pre-filled
 * registration), registration with e-mail and the password reset.
 */
public class LoginSelectionActivity extends DradatroBaseFragmentActivity {
    private ProgressBar progressBar;
    private View facebookButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_selection);
        progressBar = (ProgressBar) findViewById(R.id.login_progress);
        facebookButton = findViewById(R.id.login_facebook);
        // This is called directly because onCreate runs on the UI thread. It hides the bar and
        // enables the button.
        updateProgress(false);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is shown before authorize so the Facebook button is disabled while the
                // login runs, which blocks a second tap.
                showProgress(true);
                FacebookHelper.getInstance().authorize(LoginSelectionActivity.this, new FacebookDialogListener(LoginSelectionActivity.this, LoginSelectionActivity.this));
            }
        });
        findViewById(R.id.login_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRegistration();
            }
        });
        findViewById(R.id.login_forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This swaps the whole content view for the reset layout, bound to a new
                // ResetPasswordViewModel each time.
                Binder.setAndBindContentView(LoginSelectionActivity.this, R.layout.reset_password, new ResetPasswordViewModel());
            }
        });
        // The request is sent on every onCreate. AppsMeCallback receives its result.
        WebService.getMeApps(ApiRequests.getAppsMe(), new AppsMeCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded so FacebookHelper can finish the authorize call started from the
        // button.
        FacebookHelper.getInstance().onAuthorizeResult(requestCode, resultCode, data);
    }

    /** Callable from any thread. */
    void showProgress(boolean show) {
        runOnUiThread(new SetLoginEnabledRunnable(this, show));
    }

    void updateProgress(boolean show) {
        // INVISIBLE keeps the bar's layout space, so the screen does not shift when it appears.
        progressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        facebookButton.setEnabled(!show);
    }

    void reportLoginError(String where, Throwable error) {
        // The log message is prefixed with the class and the caller's label. The error dialog is
        // then posted to the UI thread.
        AppLog.error(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "LoginSelectionActivity::" + where, error);
        runOnUiThread(new ShowLoginErrorRunnable(this));
    }

    void prefillRegistration(MeResponse meResponse, String accessToken, long expirationDate) {
        runOnUiThread(new FillRegistrationRunnable(this, meResponse, accessToken, expirationDate));
    }

    /** The first registration step (e-mail and password) takes this screen's place. */
    void startRegistration() {
        // After this, progressBar and facebookButton still point to the views of the replaced
        // layout.
        Binder.setAndBindContentView(this, R.layout.registration1, ViewModel.getInstance().getRegistrationViewModel().getRegistration1ViewModel());
    }
}
