package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dradatro.android.altimeter.viewmodel.AltimeterViewModel;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.webservice.WebService;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;
import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;

import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.webservice.callback.ResultCallback;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.BackendStandIn;
import standin.GraphStandIn;

/**
 * Starts the app as a new process would (the manifest's application with its configuration), and
 * the backend and Graph stand-ins.
 */
public abstract class AccountTestBase
{
	/**
	 * Protected so tests can read backend.calls().
	 */
	protected BackendStandIn backend;
	private GraphStandIn graph;

	@Before
	public void startStandIns() throws Exception
	{
		// the app's singletons outlive a test of the same class
		reset(ApplicationStatus.class, "instance");
		// Cleared before onCreate, so onCreate builds each singleton afresh.
		reset(ViewModel.class, "instance");
		reset(FacebookHelper.class, "instance");
		// After the resets the application builds its singletons again, as at the start of a
		// process.
		RuntimeEnvironment.getApplication().onCreate();
		backend = BackendStandIn.start("altimeter-secret");
		graph = GraphStandIn.start();
	}

	/** Drops the app singleton held in the static field (as a new process starts without it). */
	public static void reset(Class<?> type, String name) throws Exception
	{
		// getDeclaredField finds only fields the type itself declares and throws if the name is
		// not found; set(null, ...) works only on a static field.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	@After
	public void stopStandIns()
	{
		backend.stop();
		graph.stop();
	}

	public static User user()
	{
		// After a reset this is the User of the new AltimeterViewModel, not of a former test.
		return AltimeterViewModel.getAltimeterInstance().getSettingsViewModel().getUserSettings();
	}

	/** The texts of the dialog shown last. */
	public static String dialogText()
	{
		StringBuilder text = new StringBuilder();
		// Needs a dialog shown; with none there is no window to read.
		collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		return text.toString();
	}

	private static void collect(View view, StringBuilder text)
	{
		// Each TextView's text with '|' after it, depth first; a title "Error" and a message "x"
		// give "Error|x|".
		if( view instanceof TextView ) text.append(((TextView) view).getText()).append('|');
		// Only view groups are descended into; any other view ends that branch.
		for( int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++ ) collect(((ViewGroup) view).getChildAt(i), text);
	}

	/** Registers a user (Ann Lee) at the backend and logs the user in (as the app's User). */
	protected void logIn(String email) throws Exception
	{
		RegisterUserRequest request = new RegisterUserRequest();
		request.setEmail(email);
		request.setPassword("secret1");
		request.setFirstName("Ann");
		request.setLastName("Lee");
		final boolean[] done = new boolean[1];
		WebService.registerUser(ApiRequests.registerUser(request), new ResultCallback()
		{
			public void onSuccess(int statusCode, Object response) { done[0] = true; }
			// An error also ends this wait; the login after it must still succeed, or its wait
			// fails.
			public void onError(int statusCode, Exception e, String resultData) { done[0] = true; }
		});
		await(() -> done[0]);
		// The second argument is the Facebook login request, not used for an email login.
		WebService.loginUser(ApiRequests.loginUser(email, "secret1"), null, new ResultCallback()
		{
			public void onSuccess(int statusCode, Object response) { user().id.set(((LoginUserResponse) response).getUserId()); }
			public void onError(int statusCode, Exception e, String resultData) { }
		});
		// The wait ends only when the login has set an id above 0.
		await(() -> user().id.get() > 0);
		user().email.set(email);
	}

	/** Runs the main looper until the condition holds (the web service answers on its own thread); fails after 10 s. */
	public static void await(Callable<Boolean> condition) throws Exception
	{
		// 500 rounds of at least 20 ms each give the 10 s limit.
		for( int i = 0; !condition.call(); i++ )
		{
			assertTrue("timed out", i < 500);
			// idleFor runs the main looper's due tasks on its clock; the sleep gives the service
			// thread real time to answer.
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}
}
