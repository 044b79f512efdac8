/*
 * Runs the Twitter login that a sharer starts against a TwitterStandIn server, started before each
 * test and stopped after it. The first test walks the login dialog's page by hand. It opens the
 * authorize URL the dialog loaded, passes the redirect to the dialog's web client, and checks that
 * the access token, its secret and the user name land in shared preferences and that the dialog
 * closes. The second test checks the error dialog for an app key the server does not know. It also
 * checks the network error that a share result handler reports for a failed post.
 */
package com.dradatro.android.common.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dradatro.android.common.ui.activities.AccountTestBase.await;
import static com.dradatro.android.common.ui.activities.AccountTestBase.dialogText;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.util.AbstractSharer;
import com.dradatro.android.common.util.ShareResultHandler;
import com.dradatro.android.common.util.SharingListener;
import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.webservice.WebService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import standin.TwitterStandIn;

/**
 * The Twitter login that a sharer starts (ShareAction over signpost and twitter4j, against the
 * Twitter stand-in) and the sharer's error dialogs, on the real app start.
 */
@RunWith(ProjectTestRunner.class)
public class TwitterShareTest
{
	/** A library caller's sharer. */
	static class Sharer extends AbstractSharer
	{
		Sharer(Activity activity)
		{
			super(activity);
		}

		/**
		 * Makes the protected shareWith callable from the tests.
		 */
		void share(ShareAction action, Runnable onSuccess)
		{
			shareWith(action, onSuccess);
		}
	}

	private TwitterStandIn twitter;
	private Activity activity;
	/**
	 * Set by the success callback; it is an array so the lambdas can write to it.
	 */
	private final boolean[] shared = new boolean[1];

	@Before
	public void start() throws Exception
	{
		// The login succeeds with this consumer key, while the second test's "unknown-app" key is
		// refused.
		twitter = TwitterStandIn.start("consumer-key");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stop()
	{
		twitter.stop();
	}

	@Test
	public void loginStoresTheAccessToken() throws Exception
	{
		new Sharer(activity).share(new ShareAction("consumer-key", "consumer-secret"), () -> shared[0] = true);
		await(() -> ShadowDialog.getLatestDialog() instanceof TwitterLoginDialog);
		TwitterLoginDialog dialog = (TwitterLoginDialog) ShadowDialog.getLatestDialog();
		ShadowWebView page = Shadows.shadowOf(dialog.webView);
		// the user signs in on the page; its redirect goes to the dialog's client, as in a WebView
		HttpURLConnection authorize = (HttpURLConnection) new URL(page.getLastLoadedUrl()).openConnection();
		authorize.setInstanceFollowRedirects(false);
		assertEquals(302, authorize.getResponseCode());
		// The dialog's client must claim the callback URL and go on to fetch the access token,
		// which then runs the success callback.
		assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(dialog.webView, authorize.getHeaderField("Location")));
		await(() -> shared[0]);

		SharedPreferences prefs = activity.getSharedPreferences("Twitter_Preferences", Context.MODE_PRIVATE);
		String token = prefs.getString("auth_key", null);
		// The stored secret must be the one the server issued for the stored token.
		assertEquals(twitter.accessTokens().get(token), prefs.getString("auth_secret_key", null));
		assertEquals(TwitterStandIn.USER_NAME, prefs.getString("user_name", null));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void refusedLoginAndFailedPostShowTheirErrors() throws Exception
	{
		Sharer sharer = new Sharer(activity);
		sharer.share(new ShareAction("unknown-app", "secret"), () -> shared[0] = true);
		// The expected error text names the share service through the error format string.
		String error = activity.getString(CommonResources.error_format, activity.getString(CommonResources.share_service_name));
		await(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains(error));
		assertFalse(shared[0]);

		// offline, a post fails with -500, which the handler of target 2 reports as no network
		final List<String> results = new ArrayList<String>();
		sharer.setListener(new SharingListener()
		{
			public void onStateChanged(int shareTarget) { }
			public void onFailure(int shareTarget, String data) { }
			public void onResult(int shareTarget, boolean success, String data) { results.add(shareTarget + " " + success); }
		});
		Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The handler reports the failure to the sharer's listener under target 2 and shows the
		// share error dialog with the network message.
		WebService.postTwitterActivity(ApiRequests.postSocialMedia("altitude", "http://example.org/"), new ShareResultHandler(sharer, 2)
		{
			public void onSuccess(int statusCode, Object response) { }
		});
		await(() -> results.size() > 0);
		assertEquals("[2 false]", results.toString());
		assertTrue(dialogText().contains(activity.getString(CommonResources.share_error_title)));
		assertTrue(dialogText().contains(activity.getString(CommonResources.network_unavailable)));
	}
}
