/*
 * Puts the avatar File given at construction into a new UploadAvatarRequest and unmarshalls the
 * reply into UploadAvatarResponse. Only the File reference is stored; this class neither opens nor
 * checks the file, so its existence is not verified here.
 */
package com.dradatro.android.common.util.login;

import at.dradatro.server.comm.resources.data.user.UploadAvatarRequest;
import at.dradatro.server.comm.resources.data.user.UploadAvatarResponse;

import com.dradatro.android.webservice.MessageConverter;

import java.io.File;

class UploadAvatarCall implements MessageConverter {
	private final File avatarFile;

	UploadAvatarCall(File file){
		this.avatarFile = file;
	}

	@Override
	public UploadAvatarResponse parseResponse(String json) {
		return ApiRequests.unmarshall(json, UploadAvatarResponse.class);
	}

	@Override
	public UploadAvatarRequest buildRequest(Object... arguments) {
		UploadAvatarRequest request = new UploadAvatarRequest();
		request.setFile(avatarFile);
		return request;
	}
	
}
