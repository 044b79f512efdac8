package com.dradatro.android.webservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import at.dradatro.server.comm.resources.data.auth.LoginUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;
import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.auth.RegisterUserResponse;
import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsData;
import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsRequest;
import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsResponse;
import at.dradatro.server.comm.resources.data.user.MeRequest;
import at.dradatro.server.comm.resources.data.user.MeResponse;
import at.dradatro.server.comm.resources.data.user.UploadAvatarRequest;
import at.dradatro.server.comm.resources.data.user.UploadAvatarResponse;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.webservice.callback.ResultCallback;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.BackendStandIn;

/**
 * The web service client against the backend stand-in, initialised by the app's start.
 */
@RunWith(ProjectTestRunner.class)
public class WebServiceTest
{
	/** The APP_SECRET of the manifest. */
	private static final String SECRET = "altimeter-secret";

	private BackendStandIn backend;

	@Before
	public void startBackend() throws Exception
	{
		backend = BackendStandIn.start(SECRET);
	}

	@After
	public void stopBackend()
	{
		backend.stop();
	}

	@Test
	public void registerLoginAndMeRoundTrip() throws Exception
	{
		long userId = registerAndLogIn("anna@example.org");
		Result me = new Result();
		WebService.getMe(converter(new MeRequest(), MeResponse.class), me);
		MeResponse profile = (MeResponse) me.success();
		assertEquals("Anna", profile.getUserInfo().getUserData().getFirstName());
		assertEquals(Float.valueOf(172f), profile.getUserInfo().getUserData().getHeight());

		// A second registration of the address is refused as "user exists", a wrong password with 401.
		Result again = new Result();
		WebService.registerUser(converter(registration("anna@example.org"), RegisterUserResponse.class), again);
		assertEquals(460, again.error());
		Result wrong = new Result();
		WebService.loginUser(converter(credentials("anna@example.org", "wrong"), LoginUserResponse.class), null, wrong);
		assertEquals(401, wrong.error());
		assertEquals(userId, ((LoginUserResponse) login("anna@example.org").success()).getUserId());
	}

	@Test
	public void expiredSessionLogsInAgainOnceAndRepeatsTheRequest() throws Exception
	{
		registerAndLogIn("ben@example.org");
		backend.expireSessions();
		int before = backend.calls().size();
		Result me = new Result();
		WebService.getMe(converter(new MeRequest(), MeResponse.class), me);
		assertEquals("Anna", ((MeResponse) me.success()).getUserInfo().getUserData().getFirstName());
		assertEquals(Arrays.asList("/users/me 401", "/auth/login 200", "/users/me 200"),
				backend.calls().subList(before, backend.calls().size()));
	}

	@Test
	public void noNetworkGivesMinus500() throws Exception
	{
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = connectivity.getActiveNetworkInfo();
		Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
		Result offline = new Result();
		WebService.getMe(converter(new MeRequest(), MeResponse.class), offline);
		assertEquals(-500, offline.error());

		// Connected, but the server cannot be reached.
		Shadows.shadowOf(connectivity).setActiveNetworkInfo(connected);
		backend.stop();
		Result unreachable = new Result();
		WebService.getMe(converter(new MeRequest(), MeResponse.class), unreachable);
		assertEquals(-500, unreachable.error());
		backend = BackendStandIn.start(SECRET);
	}

	@Test
	public void leaderboardRanksTopAndAroundTheUser() throws Exception
	{
		long userId = registerAndLogIn("carla@example.org");
		for( int i = 1; i <= 8; i++ )
		{
			backend.score("altimeter/repetitions", 100 + i, i * 10);
		}
		backend.score("altimeter/repetitions", userId, 35);
		LeaderboardStatisticsRequest request = new LeaderboardStatisticsRequest();
		request.setRangeTop(1);
		request.setRangeBottom(3);
		request.setRanksAroundUser(1);
		Result board = new Result();
		WebService.getLeaderboardStatistics(converter(request, LeaderboardStatisticsResponse.class), "altimeter", "repetitions", board);
		LeaderboardStatisticsResponse response = (LeaderboardStatisticsResponse) board.success();
		List<Integer> ranks = new ArrayList<Integer>();
		for( LeaderboardStatisticsData entry : response.getEntries() )
		{
			ranks.add(entry.getRank());
		}
		assertEquals(Arrays.asList(1, 2, 3, 5, 6, 7), ranks);
		assertEquals(6, response.getUserEntry().getRank());
		assertEquals("Anna Berger", response.getUserEntry().getName());
	}

	@Test
	public void avatarUploadReturnsTheStoredUrl() throws Exception
	{
		long userId = registerAndLogIn("dora@example.org");
		File image = File.createTempFile("avatar", ".jpg");
		byte[] jpeg = { (byte) 0xff, (byte) 0xd8, (byte) 0xff, 0x0d, 0x0a, 0x2d, 0x2d, 1, 2, 3, (byte) 0xff, (byte) 0xd9 };
		Files.write(image.toPath(), jpeg);
		Result upload = new Result();
		UploadAvatarRequest request = new UploadAvatarRequest();
		request.setFile(image);
		WebService.uploadAvatar(userId, converter(request, UploadAvatarResponse.class), upload);
		String url = ((UploadAvatarResponse) upload.success()).getAvatarUrl();
		assertNotNull(url);
		try( InputStream in = new URL(url).openStream() )
		{
			assertArrayEquals(jpeg, in.readAllBytes());
		}
		Result me = new Result();
		WebService.getMe(converter(new MeRequest(), MeResponse.class), me);
		assertEquals(url, ((MeResponse) me.success()).getUserInfo().getUserData().getAvatarUrl());
	}

	private long registerAndLogIn(String email) throws Exception
	{
		Result registered = new Result();
		WebService.registerUser(converter(registration(email), RegisterUserResponse.class), registered);
		long userId = ((RegisterUserResponse) registered.success()).getUserId();
		assertEquals(userId, ((LoginUserResponse) login(email).success()).getUserId());
		return userId;
	}

	private static Result login(String email)
	{
		Result login = new Result();
		WebService.loginUser(converter(credentials(email, "secret1"), LoginUserResponse.class), null, login);
		return login;
	}

	private static RegisterUserRequest registration(String email)
	{
		RegisterUserRequest request = new RegisterUserRequest();
		request.setEmail(email);
		request.setPassword("secret1");
		request.setFirstName("Anna");
		request.setLastName("Berger");
		request.setHeight(172f);
		return request;
	}

	private static LoginUserRequest credentials(String email, String password)
	{
		LoginUserRequest request = new LoginUserRequest();
		request.setEmail(email);
		request.setPassword(password);
		return request;
	}

	/** A converter as the app's ApiRequests makes them: the given request, the answer read with Gson. */
	private static <Q, R> MessageConverter<Q, R> converter(final Q request, final Class<R> type)
	{
		return new MessageConverter<Q, R>()
		{
			@Override
			public Q buildRequest(Object... args)
			{
				return request;
			}

			@Override
			public R parseResponse(String response)
			{
				return new Gson().fromJson(response, type);
			}
		};
	}

	/** Waits for the one answer of a call. */
	private static final class Result implements ResultCallback
	{
		private final LinkedBlockingQueue<Object[]> answers = new LinkedBlockingQueue<Object[]>();

		@Override
		public void onSuccess(int status, Object response)
		{
			answers.add(new Object[] { true, status, response });
		}

		@Override
		public void onError(int status, Exception exception, String body)
		{
			answers.add(new Object[] { false, status, body });
		}

		Object success() throws InterruptedException
		{
			Object[] answer = answers.poll(20, TimeUnit.SECONDS);
			assertNotNull("no answer", answer);
			assertEquals("status " + answer[1] + ": " + answer[2], true, answer[0]);
			return answer[2];
		}

		int error() throws InterruptedException
		{
			Object[] answer = answers.poll(20, TimeUnit.SECONDS);
			assertNotNull("no answer", answer);
			assertEquals(false, answer[0]);
			return (Integer) answer[1];
		}
	}
}
