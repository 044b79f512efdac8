/*
 * Drives SocialSharingActivity's four share buttons after handing ShareHandler the data the main
 * screen would: 1234 m, and 1200 m where the photo was taken, both shown in feet. Before each test
 * the Graph server from GraphStandIn starts, the activity is built and a small temp JPEG is
 * written. The checks read the tweet dialog's WebView URL, the posts and photos the Graph server
 * received, or the intents the activity started.
 */
package com.dradatro.android.altimeter.share;

import static com.dradatro.android.common.ui.activities.AccountTestBase.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.R;
import com.dradatro.android.altimeter.activities.SocialSharingActivity;
import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.viewmodel.ViewModel;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import standin.GraphStandIn;

/**
 * The share screen's four ways, with the altitude that the main screen hands to ShareHandler
 * (in feet: the first start in the en-US locale picks imperial units).
 */
@RunWith(ProjectTestRunner.class)
public class SocialSharingTest
{
	private GraphStandIn graph;
	private SocialSharingActivity activity;
	private File photo;

	@Before
	public void start() throws Exception
	{
		// Started and stopped per test, so posts() and photos() hold only this test's uploads.
		graph = GraphStandIn.start();
		activity = Robolectric.buildActivity(SocialSharingActivity.class).setup().get();
		photo = File.createTempFile("altimeter", ".jpg");
		// Five bytes are enough, since the test only compares the uploaded bytes with the file.
		Files.write(photo.toPath(), new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2, 3 });
	}

	@After
	public void stop()
	{
		graph.stop();
		photo.delete();
	}

	@Test
	public void twitterOpensTheTweetDialog() throws Exception
	{
		share(null, R.id.share_twitter);
		Dialog dialog = ShadowDialog.getLatestDialog();
		WebView web = find(dialog.getWindow().getDecorView(), WebView.class);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://twitter.com/intent/tweet?text="));
		// Decodes everything after the first '=' as the tweet text.
		String tweet = URLDecoder.decode(url.substring(url.indexOf('=') + 1), "UTF-8");
		// 1234 m is 4048.55 ft, shown cut to 4048 ft, followed by the fixed link and hashtags.
		assertEquals(activity.getString(R.string.sharing_tw, "4048 ft") + " http://tinyurl.com/dradatroAltimeterLite #peakapps #altimeter", tweet);
	}

	@Test
	public void facebookLogsInAndPostsTextOrPhotoToTheGraph() throws Exception
	{
		// An empty stored token makes the share log in first.
		ViewModel.getInstance().getSettingsViewModel().getUserSettings().fbAccessToken.set("");
		share(null, R.id.share_facebook);
		await(new Callable<Boolean>() { public Boolean call() { return graph.posts().size() == 1; } });
		// The caption uses 4048 ft. The token from the login is both stored in the user settings
		// and sent with the post.
		assertEquals(activity.getString(R.string.share_fb, "4048 ft"), graph.posts().get(0).get("caption"));
		String token = ViewModel.getInstance().getSettingsViewModel().getUserSettings().fbAccessToken.get();
		assertEquals(FacebookHelper.getInstance().getAccessToken(), token);
		assertEquals(token, graph.posts().get(0).get("access_token"));

		// With a photo taken, the stored token posts the photo with the photo's altitude.
		share(Uri.fromFile(photo), R.id.share_facebook);
		await(new Callable<Boolean>() { public Boolean call() { return graph.photos().size() == 1; } });
		// With a photo the altitude is 1200 m = 3937.0 ft, so 3937 ft; the photo goes up as the
		// file's exact bytes and no extra text post is made.
		assertEquals(activity.getString(R.string.share_fb, "3937 ft"), graph.photos().get(0).parameters.get("message"));
		assertArrayEquals(Files.readAllBytes(photo.toPath()), graph.photos().get(0).image);
		assertEquals(1, graph.posts().size());
	}

	@Test
	public void rejectedTokenLogsOutThenLogsInAgainAndPosts() throws Exception
	{
		// The stored token was logged out elsewhere: the Graph refuses it.
		new URL("https://graph.facebook.com/me/permissions?method=delete&access_token=stale").openStream().close();
		ViewModel.getInstance().getSettingsViewModel().getUserSettings().fbAccessToken.set("stale");
		share(null, R.id.share_facebook);
		await(new Callable<Boolean>() { public Boolean call() { return graph.posts().size() == 1; } });
		String token = graph.posts().get(0).get("access_token");
		// The post carries a fresh token, and that token is now the stored one.
		assertTrue(token, !token.equals("stale"));
		assertEquals(token, ViewModel.getInstance().getSettingsViewModel().getUserSettings().fbAccessToken.get());
	}

	@Test
	public void emailSendsTheTextAndThePhoto() throws Exception
	{
		share(null, R.id.share_email);
		// Without a photo the text is a plain ACTION_SEND made of the share line, a blank line and
		// a link.
		Intent text = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, text.getAction());
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_fb, "4048 ft") + "\n\nhttp"));

		share(Uri.fromFile(photo), R.id.share_email);
		// With a photo the intent has type image/jpeg and carries the file URI as EXTRA_STREAM.
		Intent image = shadowOf(activity).getNextStartedActivity();
		assertEquals("image/jpeg", image.getType());
		assertEquals(Uri.fromFile(photo), image.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(image.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_fb, "3937 ft")));
	}

	@Test
	public void googlePlusStartsItsShareIntent() throws Exception
	{
		share(null, R.id.share_googleplus);
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertNotNull(started);
		// Started for a result with request code 101, with the package set so only that app
		// receives it.
		assertEquals(101, started.requestCode);
		assertEquals("com.google.android.apps.plus", started.intent.getPackage());
		assertTrue(started.intent.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_fb, "4048 ft")));
	}

	/** The main screen's share command: altitude 1234 m, 1200 m where the photo was taken. */
	private void share(Uri photoUri, int button)
	{
		// The fourth argument is true only when a photo URI is given.
		ShareHandler.getInstance().setShareData(new ShareData(1234, 1200, photoUri, photoUri != null));
		activity.findViewById(button).performClick();
		// Idles so the work the click posted, such as a dialog, runs before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends View> T find(View view, Class<T> type)
	{
		// Depth-first search of the view tree: it returns the first match in child order, or null
		// when none is found.
		if( type.isInstance(view) )
		{
			return type.cast(view);
		}
		if( view instanceof ViewGroup )
		{
			for( int i = 0; i < ((ViewGroup) view).getChildCount(); i++ )
			{
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if( found != null )
				{
					return found;
				}
			}
		}
		return null;
	}
}
