/*
 * Converter for email/password login: the credentials captured at construction are copied into a
 * LoginUserRequest, and the JSON reply is parsed into a LoginUserResponse.
 */
package com.dradatro.android.common.util.login;

import at.dradatro.server.comm.resources.data.auth.LoginUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;

import com.dradatro.android.webservice.MessageConverter;

/**
 * Converter for email/password login; the arguments to buildRequest are ignored.
 */
class LoginUserCall implements MessageConverter<LoginUserRequest, LoginUserResponse>
{
	private final String email;
	private final String password;
	
	/**
	 * The values are stored as given, so a null email or password is sent as null.
	 */
	LoginUserCall(String email, String password)
	{
		this.email = email;
		this.password = password;
	}

	@Override
	public LoginUserRequest buildRequest(Object... args)
	{
		LoginUserRequest lLoginUserRequest = new LoginUserRequest();
		lLoginUserRequest.setEmail(email);
		lLoginUserRequest.setPassword(password);
		return lLoginUserRequest;
	}
	
	/**
	 * Returns null for an empty reply or one that cannot be parsed, because ApiRequests.unmarshall
	 * returns null in those cases.
	 */
	@Override
	public LoginUserResponse parseResponse(String response)
	{
		// unmarshall json
		return ApiRequests.unmarshall(response, LoginUserResponse.class);
	}
}
