/*
 * Sends the routesUpdatedAt timestamp fixed at construction in a new MeRequest and unmarshalls the
 * reply into MeResponse.
 */
package com.dradatro.android.common.util.login;

import at.dradatro.server.comm.resources.data.user.MeRequest;
import at.dradatro.server.comm.resources.data.user.MeResponse;

import com.dradatro.android.webservice.MessageConverter;

class MeCall implements MessageConverter {
	/**
	 * This is boxed, so null is allowed and is passed to the request as is.
	 */
	private final Long routesUpdatedAt;
	
	MeCall(Long routesUpdatedAt) {
		this.routesUpdatedAt = routesUpdatedAt;
	}

	@Override
	public MeResponse parseResponse(String json) {
		return ApiRequests.unmarshall(json, MeResponse.class);
	}

	@Override
	public MeRequest buildRequest(Object... arguments) {
		MeRequest params = new MeRequest();
		params.setRoutesUpdatedAt(routesUpdatedAt);
		return params;
	}
	
}
