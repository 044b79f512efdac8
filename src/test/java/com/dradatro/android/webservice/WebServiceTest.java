/*
 * Runs WebService requests against the test backend that the base class provides. That backend
 * records each call as "path status" in calls(). The base class also supplies logIn and await. The
 * me helper asks for the user's profile through a callback and waits until the callback has stored
 * either the answer or an error status. The tests cover a retry after an expired session, status
 * -500 when no request gets through, and 401 when no login is possible.
 */
package com.dradatro.android.webservice;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import at.dradatro.server.comm.resources.data.user.MeResponse;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.common.ui.activities.AccountTestBase;
import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.webservice.callback.ResultCallback;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The web service client against the backend stand-in, initialised by the app's start, with the
 * app's own requests.
 */
@RunWith(ProjectTestRunner.class)
public class WebServiceTest extends AccountTestBase
{
	@Test
	public void expiredSessionLogsInAgainOnceAndRepeatsTheRequest() throws Exception
	{
		logIn("ben@example.org");
		// The session from logIn is dropped on the backend, so the next authorised request is
		// refused.
		backend.expireSessions();
		// Only calls from this point are compared, which skips those made by logIn.
		int before = backend.calls().size();
		assertEquals("Ann", ((MeResponse) me()).getUserInfo().getUserData().getFirstName());
		// The refused request leads to one new login and one repeat of the request, which then
		// succeeds.
		assertEquals(Arrays.asList("/users/me 401", "/auth/login 200", "/users/me 200"),
				backend.calls().subList(before, backend.calls().size()));
	}

	@Test
	public void noNetworkGivesMinus500() throws Exception
	{
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored for the second case.
		NetworkInfo connected = connectivity.getActiveNetworkInfo();
		Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
		// With no active network the callback reports status -500.
		assertEquals(-500, me());

		// Connected, but the server cannot be reached.
		Shadows.shadowOf(connectivity).setActiveNetworkInfo(connected);
		backend.stop();
		// With the server stopped, the failure is also reported as -500.
		assertEquals(-500, me());
	}

	@Test
	public void unauthorisedRequestFailsWhenNoLoginCanBeMadeOrTheLoginIsRefused() throws Exception
	{
		// The app starts with no login, so none can be made.
		assertEquals(401, me());

		final boolean[] refused = new boolean[1];
		// A login for an account that the backend does not accept must end in onError.
		WebService.loginUser(ApiRequests.loginUser("nobody@example.org", "secret1"), null, new ResultCallback()
		{
			public void onSuccess(int statusCode, Object response) { }
			public void onError(int statusCode, Exception e, String resultData) { refused[0] = true; }
		});
		// Waits until the refused login has called back before the calls are counted.
		await(() -> refused[0]);
		int before = backend.calls().size();
		assertEquals(401, me());
		// The refused request tries to log in once; when the login is also refused, the request is
		// not repeated and reports 401.
		assertEquals(Arrays.asList("/users/me 401", "/auth/login 401"), backend.calls().subList(before, backend.calls().size()));
	}

	/** The user's profile as the app asks for it: the answer, or the status of the error. */
	private static Object me() throws Exception
	{
		// A one-element array lets the anonymous callback hand its result out. It stays null until
		// a callback runs, and await uses that to tell when to stop.
		final Object[] answer = new Object[1];
		WebService.getMe(ApiRequests.getMe(null), new ResultCallback()
		{
			public void onSuccess(int statusCode, Object response) { answer[0] = response; }
			// The error status is stored boxed as an Integer, so callers can compare it with an
			// int.
			public void onError(int statusCode, Exception e, String resultData) { answer[0] = statusCode; }
		});
		await(() -> answer[0] != null);
		return answer[0];
	}
}
