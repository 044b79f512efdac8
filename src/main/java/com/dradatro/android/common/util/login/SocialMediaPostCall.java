/*
 * Builds a social media post request for an awarded badge. The post key is fixed, and the badge
 * name and picture base URL from construction go into a nested parameters object. Replies are
 * unmarshalled into SocialMediaPostResponse, and the varargs are ignored.
 */
package com.dradatro.android.common.util.login;

import at.dradatro.server.comm.resources.data.socialmedia.SocialMediaPostActivityParameters;
import at.dradatro.server.comm.resources.data.socialmedia.SocialMediaPostActivityRequest;
import at.dradatro.server.comm.resources.data.socialmedia.SocialMediaPostResponse;

import com.dradatro.android.webservice.MessageConverter;

class SocialMediaPostCall implements MessageConverter {
	private final String badgeName;
	private final String pictureBaseUrl;
	
	SocialMediaPostCall(String badgeName, String pictureBaseUrl) {
		this.badgeName = badgeName;
		this.pictureBaseUrl = pictureBaseUrl;
	}

	@Override
	public SocialMediaPostResponse parseResponse(String json) {
		return ApiRequests.unmarshall(json, SocialMediaPostResponse.class);
	}

	@Override
	public SocialMediaPostActivityRequest buildRequest(Object... arguments) {
		SocialMediaPostActivityRequest params = new SocialMediaPostActivityRequest();
		SocialMediaPostActivityParameters parameters = new SocialMediaPostActivityParameters();
		// This key is set on every request, so this class can post only this one kind of activity.
		params.setPostKey("Fitness.badgeAwarded");
		parameters.setBadgeName(badgeName);
		parameters.setPictureBaseUrl(pictureBaseUrl);
		params.setParameters(parameters);
		return params;
	}
}
