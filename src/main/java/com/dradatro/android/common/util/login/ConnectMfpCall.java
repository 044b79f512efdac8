package com.dradatro.android.common.util.login;

import at.dradatro.server.comm.resources.data.ext.mfp.ConnectMfpRequest;
import at.dradatro.server.comm.resources.data.ext.mfp.ConnectMfpResponse;

import com.dradatro.android.webservice.MessageConverter;

/**
 * Builds the JalriNo connect request from the authorization code and access token captured at
 * construction; the varargs passed to buildRequest are ignored.
 */
class ConnectMfpCall implements MessageConverter {
	private final String authorizationCode;
	private final String accessToken;
	
	ConnectMfpCall(String authorizationCode, String accessToken) {
		this.authorizationCode = authorizationCode;
		this.accessToken = accessToken;
	}

	@Override
	public ConnectMfpResponse parseResponse(String json) {
		// Parses the JSON body into a ConnectMfpResponse through the shared unmarshalling helper.
		return ApiRequests.unmarshall(json, ConnectMfpResponse.class);
	}

	@Override
	public ConnectMfpRequest buildRequest(Object... arguments) {
		ConnectMfpRequest request = new ConnectMfpRequest();
		request.setAuthorizationCode(authorizationCode);
		request.setAccessToken(accessToken);
		return request;
	}
}
