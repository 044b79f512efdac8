/*
 * Converter for the apps "me" call: it sends no request body and parses the JSON reply into an
 * apps MeResponse through ApiRequests.unmarshall.
 */
package com.dradatro.android.common.util.login;

import at.dradatro.server.comm.resources.data.apps.MeResponse;

import com.dradatro.android.webservice.MessageConverter;

class AppsMeCall implements MessageConverter<Void, MeResponse>
{
	/** {@inheritDoc} */
	public Void buildRequest(Object... args)
	{
		// Void admits only null, so there is no request object to build.
		return null;
	}
	
	public MeResponse parseResponse(String response)
	{
		// unmarshall json
		return ApiRequests.unmarshall(response, MeResponse.class);
	}
}
