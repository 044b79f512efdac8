/*
 * On each buildRequest call, copies the email and Facebook user id captured at construction into a
 * new CheckUserExistRequest, ignoring the varargs. The reply is unmarshalled into
 * CheckUserExistResponse.
 */
package com.dradatro.android.common.util.login;

import at.dradatro.server.comm.resources.data.auth.CheckUserExistRequest;
import at.dradatro.server.comm.resources.data.auth.CheckUserExistResponse;

import com.dradatro.android.webservice.MessageConverter;

class CheckUserExistCall implements MessageConverter {
	private final String email;
	/**
	 * This is a primitive long, so it can never be null and a value is always set on the request.
	 */
	private final long fbUserId;

	CheckUserExistCall(final String email, final long fbUserId) {
		this.email = email;
		this.fbUserId = fbUserId;
	}

	@Override
	public CheckUserExistResponse parseResponse(String json) {
		return ApiRequests.unmarshall(json, CheckUserExistResponse.class);
	}

	@Override
	public CheckUserExistRequest buildRequest(Object... arguments) {
		CheckUserExistRequest params = new CheckUserExistRequest();
		params.setEmail(email);
		params.setFbUserId(fbUserId);
		return params;
	}
}
