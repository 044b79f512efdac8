/*
 * Static factories for the web-service calls. Each factory returns a MessageConverter that keeps
 * its arguments, builds the request object from them and turns the JSON response into the matching
 * response class. The call classes share unmarshall for parsing, so a response that is empty or
 * cannot be parsed yields null instead of an exception.
 */
package com.dradatro.android.common.util.login;

import at.dradatro.server.comm.resources.data.auth.CheckUserExistRequest;
import at.dradatro.server.comm.resources.data.auth.CheckUserExistResponse;
import at.dradatro.server.comm.resources.data.auth.LoginFacebookUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;
import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.auth.RegisterUserResponse;
import at.dradatro.server.comm.resources.data.auth.ResetPasswordRequest;
import at.dradatro.server.comm.resources.data.ext.mfp.ConnectMfpRequest;
import at.dradatro.server.comm.resources.data.ext.mfp.ConnectMfpResponse;
import at.dradatro.server.comm.resources.data.settings.AppSettings;
import at.dradatro.server.comm.resources.data.socialmedia.SocialMediaPostActivityRequest;
import at.dradatro.server.comm.resources.data.socialmedia.SocialMediaPostResponse;
import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsRequest;
import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsResponse;
import at.dradatro.server.comm.resources.data.user.MeRequest;
import at.dradatro.server.comm.resources.data.user.MeResponse;
import at.dradatro.server.comm.resources.data.user.UploadAvatarRequest;
import at.dradatro.server.comm.resources.data.user.UploadAvatarResponse;

import com.google.gson.Gson;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.webservice.MessageConverter;

import java.io.File;

public class ApiRequests
{
	/**
	 * Unmarshall json.
	 * 
	 * @param pJson The json.
	 * @param pClass The mapping class.
	 * @return The object.
	 */
	@SuppressWarnings("unchecked")
	protected static <T> T unmarshall(String pJson, final Class<T> pClass)
	{
		// Stays null, and is returned as null, when the JSON is null or "", the class is null, or
		// Gson throws. For example, an empty body gives null without creating a Gson instance.
		T result = null;
		if ((pJson != null) && (!pJson.equals("")) && (pClass != null))
		{
			try
			{
				// A new Gson is created for each call; no parser state is shared between
				// responses.
				Gson gson = new Gson();
				result = gson.fromJson(pJson, pClass);
			}
			catch (Exception e)
			{
				// The failure is only logged, so callers must treat a null result as a parse
				// error.
				AppLog.error("webserviceDataConverter", "unmarshall::Ex", e);
			}
		}
		return result;
	}
	
	/**
	 * The credentials are kept in the returned converter and copied into the request when
	 * buildRequest runs.
	 */
	public static MessageConverter<LoginUserRequest, LoginUserResponse> loginUser(String username, String password)
	{
		return new LoginUserCall(username, password);
	}
	
	/**
	 * The timestamp goes into the request object built by MeCall.
	 */
	public static MessageConverter<MeRequest, MeResponse> getMe(Long aRoutesUpdatedAt)
	{
		return new MeCall(aRoutesUpdatedAt);
	}
	
	public static MessageConverter<LoginFacebookUserRequest, LoginUserResponse> loginFacebookUser(String fbAccessToken)
	{
		return new LoginFacebookCall(fbAccessToken);
	}
	
	/**
	 * The Void response type means the converter returns no parsed body.
	 */
	public static MessageConverter<ResetPasswordRequest, Void> resetPassword(String email)
	{
		return new ResetPasswordCall(email);		
	}
	
	public static MessageConverter<RegisterUserRequest, RegisterUserResponse> registerUser(RegisterUserRequest aRequest)
	{		
		// A null request gives a null converter instead of a call object, so callers must check
		// the return value before using it.
		if (aRequest == null)
		{
			return null;
		}
		else
		{
			return new RegisterUserCall(aRequest);
		}
	}
	
	/**
	 * The Void request type means no request body is built.
	 */
	public static MessageConverter<Void, AppSettings> getAppSettings()
	{
		return new AppSettingsCall();
	}
	
	public static MessageConverter<CheckUserExistRequest, CheckUserExistResponse> checkUserExist(String email, long fbUserId)
	{
		return new CheckUserExistCall(email, fbUserId);
	}
	
	/**
	 * The response type is written out in full because a different MeResponse class is already
	 * imported here.
	 */
	public static MessageConverter<Void, at.dradatro.server.comm.resources.data.apps.MeResponse> getAppsMe()
	{
		return new AppsMeCall();
	}
	
	public static MessageConverter<ConnectMfpRequest, ConnectMfpResponse> connectMfp(String authorizationCode, String accessToken)
	{
		return new ConnectMfpCall(authorizationCode, accessToken);
	}
	
	public static MessageConverter<UploadAvatarRequest, UploadAvatarResponse> uploadAvatar(File avatarFile)
	{
		return new UploadAvatarCall(avatarFile);
	}
	
	public static MessageConverter<SocialMediaPostActivityRequest, SocialMediaPostResponse> postSocialMedia(String badgeName, String pictureBaseUrl)
	{
		return new SocialMediaPostCall(badgeName, pictureBaseUrl);
	}
	
	public static MessageConverter<LeaderboardStatisticsRequest, LeaderboardStatisticsResponse> getLeaderboardStatistics(Integer rangeBottom, Integer rangeTop, Integer ranksAroundUser, Boolean friendsOnly, Integer month, Integer week, Integer year)
	{
		// Every parameter is boxed, so null can be passed for any range, filter or period value.
		return new LeaderboardStatisticsCall(rangeBottom, rangeTop, ranksAroundUser, friendsOnly, month, week, year);
	}
}
