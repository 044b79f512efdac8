/*
 * Wraps the email given at construction in a new ResetPasswordRequest. parseResponse ignores the
 * JSON and always returns null, so callers get no reply data.
 */
package com.dradatro.android.common.util.login;

import at.dradatro.server.comm.resources.data.auth.ResetPasswordRequest;

import com.dradatro.android.webservice.MessageConverter;

class ResetPasswordCall implements MessageConverter {
	private final String email;
	
	ResetPasswordCall(String email) {
		this.email = email;
	}

	@Override
	public Void parseResponse(String json) { 
		return null;
	}

	@Override
	public ResetPasswordRequest buildRequest(Object... arguments) {

	    ResetPasswordRequest request = new ResetPasswordRequest();
	
	    request.setEmail(email);
	
	    return request;
	}

}
