/*
 * Every buildRequest call hands back the very RegisterUserRequest given to the constructor, so any
 * changes the caller makes to it afterwards are sent. Replies are unmarshalled into
 * RegisterUserResponse.
 */
package com.dradatro.android.common.util.login;

import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.auth.RegisterUserResponse;

import com.dradatro.android.webservice.MessageConverter;

class RegisterUserCall implements MessageConverter {
	private final RegisterUserRequest request;
	
	RegisterUserCall(RegisterUserRequest request) {
		this.request = request;
	}

	@Override
	public RegisterUserResponse parseResponse(String json) {
		return ApiRequests.unmarshall(json, RegisterUserResponse.class);
	}

	@Override
	public RegisterUserRequest buildRequest(Object... arguments) {
		return request;
	}

}
