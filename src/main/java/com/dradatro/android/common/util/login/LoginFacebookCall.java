/*
 * On each buildRequest call, wraps the Facebook access token captured at construction in a new
 * LoginFacebookUserRequest. The reply is unmarshalled into LoginUserResponse.
 */
package com.dradatro.android.common.util.login;

import at.dradatro.server.comm.resources.data.auth.LoginFacebookUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;

import com.dradatro.android.webservice.MessageConverter;

class LoginFacebookCall implements MessageConverter {
	private final String accessToken;
	
	LoginFacebookCall(String accessToken) {
		this.accessToken = accessToken;
	}

	@Override
	public LoginUserResponse parseResponse(String json) {
		return ApiRequests.unmarshall(json, LoginUserResponse.class);
	}

	@Override
	public LoginFacebookUserRequest buildRequest(Object... arguments) {
		LoginFacebookUserRequest req = new LoginFacebookUserRequest();
		req.setAccessToken(accessToken);
		// The token type is a fixed literal that no argument or field can change.
		req.setTokenType("OAuth2.0");
		return req;
	}

}
