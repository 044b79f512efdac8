/*
 * Drives Facebook login through the login selection screen against the backend and Graph servers
 * that AccountTestBase starts before each test. Results are read from the app's User settings and
 * from backend.calls(), a list of "path status" entries the backend records. Each test builds its
 * activities with Robolectric and uses await to pump the main looper until the web service's
 * answer, which arrives on another thread, has changed the screen or started the next activity.
 * The third test chains registration and a later Facebook login on one account, so its steps must
 * run in order.
 */
package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.activities.MainActivity;
import com.dradatro.android.altimeter.R;
import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.WebService;
import com.dradatro.android.webservice.callback.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Facebook login from the login selection: a known user is logged in and the main screen opens, an
 * unknown one finds the registration pre-filled from the Facebook profile, and once registered logs in
 * with Facebook to the same account.
 */
@RunWith(ProjectTestRunner.class)
public class LoginSelectionActivityTest extends AccountTestBase
{
	@Test
	public void knownFacebookUserIsLoggedInAndTheMainScreenOpens() throws Exception
	{
		// A one-element array lets the anonymous callback, which can only capture effectively
		// final locals, hand its result back to the test thread.
		final boolean[] known = new boolean[1];
		// Logs in with a Facebook token directly through the web service before any screen opens,
		// so the later click meets a user the backend has already seen. onError does nothing, so a
		// failed call leaves known false and await fails with "timed out" after its 500 rounds of
		// about 20 ms.
		WebService.loginUser(null, ApiRequests.loginFacebookUser("earlier-token"), new ResultCallback()
		{
			public void onSuccess(int statusCode, Object response) { known[0] = true; }
			public void onError(int statusCode, Exception e, String resultData) { }
		});
		await(() -> known[0]);
		LoginSelectionActivity activity = Robolectric.buildActivity(LoginSelectionActivity.class).setup().get();
		activity.findViewById(R.id.login_facebook).performClick();
		// peekNextStartedActivity only looks, so the intent stays queued for
		// getNextStartedActivity below.
		await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);

		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(user().id.get() > 0);
		// The login type stored for this path must be 2; the value is compared as given.
		assertEquals(2, user().loginType.get().intValue());
		assertTrue(backend.calls().contains("/auth/loginFb 200"));
	}

	@Test
	public void facebookProfilesReadAtOnceKeepTheirBirthdays() throws Exception
	{
		// All four threads share the one FacebookHelper instance, so parseMeResponse runs
		// concurrently on the same object.
		final FacebookHelper facebook = FacebookHelper.getInstance();
		// Synchronized because several readers may add failures at the same time.
		final List<String> wrong = Collections.synchronizedList(new ArrayList<String>());
		List<Thread> readers = new ArrayList<Thread>();
		for( int t = 0; t < 4; t++ )
		{
			// Offsets 0, 7, 14 and 21 start the threads on different days. The day runs from 1 to
			// 28: for example t = 1 and i = 25 give (7 + 25) % 28 + 1 = 5, and the text
			// 05/05/1990.
			final int first = t * 7;
			readers.add(new Thread(() -> {
				for( int i = 0; i < 1000; i++ )
				{
					int day = 1 + (first + i) % 28;
					String birthday = String.format("05/%02d/1990", day);
					try
					{
						// Day, month and year are all checked, and any runtime exception is
						// recorded as well, so both a mixed-up parse and a failed parse count as
						// wrong.
						Calendar read = facebook.parseMeResponse("{\"birthday\":\"" + birthday + "\"}").getBirthday();
						if( read.get(Calendar.DAY_OF_MONTH) != day || read.get(Calendar.MONTH) != Calendar.MAY || read.get(Calendar.YEAR) != 1990 ) wrong.add(birthday);
					}
					catch( RuntimeException e )
					{
						wrong.add(birthday + " " + e);
					}
				}
			}));
		}
		for( Thread reader : readers ) reader.start();
		// join waits for every reader, so the assertion sees all failures; its message gives the
		// count and the first bad input.
		for( Thread reader : readers ) reader.join();
		assertTrue(wrong.size() + " read wrong, first " + (wrong.isEmpty() ? "" : wrong.get(0)), wrong.isEmpty());
	}

	@Test
	public void unknownFacebookUserGetsAPrefilledRegistrationAndThenLogsInWithFacebook() throws Exception
	{
		LoginSelectionActivity activity = Robolectric.buildActivity(LoginSelectionActivity.class).setup().get();
		activity.findViewById(R.id.login_facebook).performClick();
		// The registration fields appear inside this same activity, so await polls its view tree
		// rather than waiting for a started activity.
		await(() -> activity.findViewById(R.id.registration_email) != null);

		EditText email = (EditText) activity.findViewById(R.id.registration_email);
		assertNotNull(email);
		assertTrue(email.getText().toString().endsWith("@example.com"));
		assertTrue(ViewModel.getInstance().getRegistrationViewModel().getRegistration1ViewModel().fbUserId.get() > 0);
		// The app's user id stays -1, the value this test later sets to mean logged out, because
		// no login has happened yet.
		assertEquals(-1L, user().id.get().longValue());
		assertTrue(backend.calls().contains("/auth/checkUserExist 200"));

		((EditText) activity.findViewById(R.id.registration_password)).setText("secret1");
		((EditText) activity.findViewById(R.id.registration_confirm_password)).setText("secret1");
		activity.findViewById(R.id.registration_next).performClick();
		await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
		// Step two is built from the exact intent that step one started.
		Register2Activity step2 = Robolectric.buildActivity(Register2Activity.class, Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
		step2.findViewById(R.id.registration_register).performClick();
		await(() -> Shadows.shadowOf(step2).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), Shadows.shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
		// Kept to show that the later Facebook login lands on this same account.
		long registered = user().id.get();

		// later, logged out, the same Facebook user logs in
		user().id.set(-1L);
		// A fresh activity stands for a new visit after logout; the Facebook user registered above
		// must now be logged straight in.
		LoginSelectionActivity later = Robolectric.buildActivity(LoginSelectionActivity.class).setup().get();
		later.findViewById(R.id.login_facebook).performClick();
		await(() -> Shadows.shadowOf(later).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), Shadows.shadowOf(later).getNextStartedActivity().getComponent().getClassName());
		assertEquals(registered, user().id.get().longValue());
		// Exactly one register call is allowed, so the second login must not register again.
		assertEquals(1, Collections.frequency(backend.calls(), "/auth/register 200"));
		assertTrue(backend.calls().contains("/auth/loginFb 200"));
	}
}
