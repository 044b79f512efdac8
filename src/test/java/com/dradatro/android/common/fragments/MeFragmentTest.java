/*
 * Hosts a bare MeFragment subclass in an activity and checks the profile screen before and after
 * login, and the avatar change from start to finish. The first test sets the user's fields one by
 * one and reads the views, then shows that once the screen is destroyed its views no longer follow
 * later changes. The second test follows the avatar click into ChangeAvatarActivity. It feeds that
 * activity a cancelled pick and then a photo file written to the cache folder, returns its result
 * to the host, and waits for the uploaded image to come back from the server. Native graphics mode
 * makes bitmap encoding and decoding produce real pixels.
 */
package com.dradatro.android.common.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.R;
import com.dradatro.android.common.ui.activities.AccountTestBase;
import com.dradatro.android.common.ui.activities.ChangeAvatarActivity;
import com.dradatro.android.common.ui.activities.LoginSelectionActivity;
import com.dradatro.android.common.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The profile screen through an app's subclass: the login prompt, the user's profile, and the
 * avatar change from the photo to the crop, the upload and the stored image.
 */
@RunWith(ProjectTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeFragmentTest extends AccountTestBase
{
	/** An app's profile screen. */
	public static class ExampleMe extends MeFragment
	{
	}

	public static class Host extends SherlockFragmentActivity
	{
		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			// A plain frame with a fixed id serves as the fragment container, so the host needs no
			// layout resource.
			FrameLayout content = new FrameLayout(this);
			content.setId(1);
			setContentView(content);
			getSupportFragmentManager().beginTransaction().add(1, new ExampleMe()).commit();
		}
	}

	private static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsLoginPromptThenProfile() throws Exception
	{
		ActivityController<Host> screen = Robolectric.buildActivity(Host.class).setup();
		Host host = screen.get();
		assertEquals(host.getString(R.string.loginPrompt), text(host, R.id.userName));
		// Before login the avatar opens nothing, while the login button starts the login
		// selection.
		host.findViewById(R.id.avatar).performClick();
		assertNull(shadowOf(host).getNextStartedActivity());
		host.findViewById(R.id.loginButton).performClick();
		assertEquals(LoginSelectionActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

		// After login each field is set separately, and the views are read with no reload, so they
		// must follow the user's fields directly.
		logIn("ann@example.org");
		user().firstName.set("Ann");
		user().lastName.set("Lee");
		user().birthday.set(new GregorianCalendar(1990, Calendar.MAY, 17));
		user().height.set(1.75f);
		user().weight.set(62.5f);
		user().unit.set((byte) 0);
		assertEquals("Ann Lee", text(host, R.id.userName));
		assertEquals("May 17, 1990", text(host, R.id.birthday));
		// With unit 0, a height of 1.75 m shows as 175 cm and the weight keeps its decimal.
		assertEquals("175 cm - 62.5 kg", text(host, R.id.bodyStats));
		assertEquals(View.GONE, host.findViewById(R.id.loginButton).getVisibility());

		// once the screen is gone, a change of the user reaches none of its views
		TextView stats = (TextView) host.findViewById(R.id.bodyStats);
		// After destroy, changing the height to 1.8 m must leave the text at 175 cm.
		screen.destroy();
		user().height.set(1.8f);
		assertEquals("175 cm - 62.5 kg", stats.getText().toString());
	}

	@Test
	public void changedAvatarIsUploadedAndShownFromTheServer() throws Exception
	{
		// External storage is marked mounted before the avatar screen starts and looks for its
		// cache folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		logIn("bob@example.org");
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		host.findViewById(R.id.avatar).performClick();
		ShadowActivity.IntentForResult change = shadowOf(host).getNextStartedActivityForResult();
		ChangeAvatarActivity avatar = Robolectric.buildActivity(ChangeAvatarActivity.class, change.intent).setup().get();

		// no photo picked: the message, and nothing to use yet
		shadowOf(avatar).receiveResult(shadowOf(avatar).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		// On start the avatar screen asks for a photo at once; cancelling that request gives the
		// no-photo message and keeps the done button disabled.
		assertEquals(avatar.getString(R.string.no_photo_selected), text(avatar, R.id.ca_error));
		assertFalse(avatar.findViewById(R.id.avatar_done).isEnabled());

		// the camera writes its photo where the chooser asked
		avatar.findViewById(R.id.select_photo).performClick();
		// The chooser's result carries no data, so the photo must be on disk beforehand: a 400×300
		// red JPEG is written as avatar_photo.jpg in the cache folder, where the screen reads it.
		Intent chooser = shadowOf(avatar).getNextStartedActivityForResult().intent;
		Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(new File(StorageUtil.getCachePath(avatar), "avatar_photo.jpg"));
		photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		shadowOf(avatar).receiveResult(chooser, Activity.RESULT_OK, new Intent());
		// With a photo in place the container view is hidden, and done finishes the activity with
		// a result for the host.
		assertEquals(View.GONE, avatar.findViewById(R.id.fragment_container).getVisibility());
		avatar.findViewById(R.id.avatar_done).performClick();
		assertTrue(avatar.isFinishing());

		ImageView avatarView = (ImageView) host.findViewById(R.id.avatar);
		// Handing the avatar screen's result back to the host starts the upload, and the drawable
		// shown just after it must be replaced once the server's image arrives.
		shadowOf(host).receiveResult(change.intent, shadowOf(avatar).getResultCode(), shadowOf(avatar).getResultIntent());
		Drawable picked = avatarView.getDrawable();
		await(() -> avatarView.getDrawable() != picked);
		assertNotSame(picked, avatarView.getDrawable());
		// After one upload the stored avatar URL carries v=1.
		assertEquals("https://api.peakview.example:443/webapps/services/users/" + user().id.get() + "/avatar?v=1", user().avatarUrl.get());
		Bitmap shown = ((BitmapDrawable) avatarView.getDrawable()).getBitmap();
		// The image from the server is 256 pixels wide and its centre is still red, so the picked
		// photo made the trip up and back.
		assertEquals(256, shown.getWidth());
		assertTrue(Color.red(shown.getPixel(128, 128)) > 200 && Color.blue(shown.getPixel(128, 128)) < 50);
	}
}
