/*
 * Logs a user in, asks the backend for a Google+ post with the text "summit" and a link, then
 * hands the answer to GooglePlusSharer. With strict activity checks and no Google+ app installed,
 * the share reports false. Once the package manager has the app's share activity with a plain-text
 * SEND filter, the share reports true. It then starts an intent for result addressed to that
 * package, carrying the post text and the URL the backend made.
 */
package com.dradatro.android.common.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import at.dradatro.server.comm.resources.data.socialmedia.SocialMediaPostResponse;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.common.ui.activities.AccountTestBase;
import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.webservice.WebService;
import com.dradatro.android.webservice.callback.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * A Google+ post: the backend answers its text and link, which go to the Google+ app only.
 */
@RunWith(ProjectTestRunner.class)
public class GooglePlusSharerTest extends AccountTestBase
{
	@Test
	public void postIsSharedThroughTheGooglePlusAppOnly() throws Exception
	{
		logIn("gina@example.org");
		// A one-slot array lets the anonymous callback hand the response back, and the test waits
		// until it is filled.
		final SocialMediaPostResponse[] post = new SocialMediaPostResponse[1];
		WebService.postGooglePlusActivity(ApiRequests.postSocialMedia("summit", "http://example.org/"), new ResultCallback()
		{
			public void onSuccess(int statusCode, Object response) { post[0] = (SocialMediaPostResponse) response; }
			public void onError(int statusCode, Exception e, String resultData) { }
		});
		await(() -> post[0] != null);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// without the Google+ app nothing else may take the post
		Shadows.shadowOf(activity.getApplication()).checkActivities(true);
		assertFalse(GooglePlusSharer.share(activity, post[0]));

		ComponentName plus = new ComponentName("com.google.android.apps.plus", "com.google.android.apps.plus.Share");
		Shadows.shadowOf(activity.getPackageManager()).addActivityIfNotPresent(plus);
		IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "text/plain");
		send.addCategory(Intent.CATEGORY_DEFAULT);
		// The share activity is found only once it declares a default-category SEND filter for
		// text/plain.
		Shadows.shadowOf(activity.getPackageManager()).addIntentFilterForActivity(plus, send);
		assertTrue(GooglePlusSharer.share(activity, post[0]));
		Intent shared = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.google.android.apps.plus", shared.getPackage());
		// The text is the fixed prefix and the post's text, a blank line, then the URL the backend
		// created.
		assertEquals("Fitness.badgeAwarded summit\n\n" + post[0].getUrl(), shared.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(post[0].getUrl().startsWith("http://api.peakview.example/posts/"));
	}
}
