package com.dradatro.android.common.ui.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.dradatro.android.altimeter.viewmodel.AltimeterViewModel;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.util.analytics.flurry.FlurryReporter;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.common.util.settings.Setting;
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
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import gueei.binding.Binder;
import standin.BackendStandIn;
import standin.GraphStandIn;

/**
 * Starts the backend and Graph stand-ins and sets up settings, view models, binding and the web
 * service as the app's start does, with a project configuration whose main activity is MAIN.
 */
public abstract class AccountTestBase
{
	/** Stands for the app's main activity. */
	public static class MainScreen extends Activity
	{
	}

	protected BackendStandIn backend;
	private GraphStandIn graph;

	@Before
	public void startStandIns() throws Exception
	{
		backend = BackendStandIn.start("altimeter-secret");
		graph = GraphStandIn.start();
		Application app = RuntimeEnvironment.getApplication();
		Setting.initializeSetting(app);
		reset(ViewModel.class, "instance");
		reset(FacebookHelper.class, "instance");
		AltimeterViewModel.getAltimeterInstance().setApplicationContext(app);
		Binder.init(app);
		WebService.init(app, "http://api.peakview.example:80/webapps/services", "altimeter-secret", null, null, Build.MODEL, Build.MANUFACTURER,
				Build.VERSION.RELEASE, new String[] { "carrier", "232", "01" }, null, null, "480x800", "device-1");
		ProjectConfiguration configuration = (ProjectConfiguration) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ProjectConfiguration.class }, new InvocationHandler() { public Object invoke(Object proxy, Method method, Object[] args) {
					switch( method.getName() )
					{
						case "getUser": return user();
						case "getLoggedInUserId": return user().id.get();
						case "getLogTag": return "test";
						case "getSessionConfig": return new FlurryReporter();
						case "getAppIdentifier": return "altimeter";
						case "getMainActivityClass": return MainScreen.class;
						case "trackActivity": // the app's configuration opens the main screen here
							((Activity) args[0]).startActivity(new Intent((Activity) args[0], MainScreen.class));
							return null;
						default:
							Class<?> type = method.getReturnType();
							if( type == boolean.class ) return Boolean.FALSE;
							if( type == int.class ) return Integer.valueOf(0);
							if( type.isInterface() ) return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type }, this);
							return type == long.class ? (Object) Long.valueOf(0) : null;
					}
				} });
		Field field = ApplicationStatus.class.getDeclaredField("projectConfiguration");
		field.setAccessible(true);
		field.set(ApplicationStatus.getInstance(), configuration);
	}

	private static void reset(Class<?> type, String name) throws Exception
	{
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

	protected static User user()
	{
		return AltimeterViewModel.getAltimeterInstance().getSettingsViewModel().getUserSettings();
	}

	/** The texts of the dialog shown last. */
	protected static String dialogText()
	{
		StringBuilder text = new StringBuilder();
		collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		return text.toString();
	}

	private static void collect(View view, StringBuilder text)
	{
		if( view instanceof TextView ) text.append(((TextView) view).getText()).append('|');
		for( int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++ ) collect(((ViewGroup) view).getChildAt(i), text);
	}

	/** Registers a user at the backend and logs the user in (as the app's User). */
	protected void logIn(String email) throws Exception
	{
		RegisterUserRequest request = new RegisterUserRequest();
		request.setEmail(email);
		request.setPassword("secret1");
		final boolean[] done = new boolean[1];
		WebService.registerUser(ApiRequests.registerUser(request), new ResultCallback()
		{
			public void onSuccess(int statusCode, Object response) { done[0] = true; }
			public void onError(int statusCode, Exception e, String resultData) { done[0] = true; }
		});
		await(() -> done[0]);
		WebService.loginUser(ApiRequests.loginUser(email, "secret1"), null, new ResultCallback()
		{
			public void onSuccess(int statusCode, Object response) { user().id.set(((LoginUserResponse) response).getUserId()); }
			public void onError(int statusCode, Exception e, String resultData) { }
		});
		await(() -> user().id.get() > 0);
		user().email.set(email);
	}

	/** Runs the main looper until the condition holds (the web service answers on its own thread). */
	protected static void await(Callable<Boolean> condition) throws Exception
	{
		for( int i = 0; i < 500 && !condition.call(); i++ )
		{
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}
}
