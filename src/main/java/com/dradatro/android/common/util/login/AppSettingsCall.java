/*
 * Fetches app settings: buildRequest returns null and ignores its arguments, and parseResponse
 * unmarshalls the JSON reply into AppSettings.
 */
package com.dradatro.android.common.util.login;

import at.dradatro.server.comm.resources.data.settings.AppSettings;

import com.dradatro.android.webservice.MessageConverter;

class AppSettingsCall implements MessageConverter {
	@Override
	public AppSettings parseResponse(String json) { 
		return ApiRequests.unmarshall(json, AppSettings.class);
	}

	@Override
	public Void buildRequest(Object... arguments) { 
		return null;
	}

}
