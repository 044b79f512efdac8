package at.dradatro.server.comm.resources.data.user;

/**
 * Answer of the avatar upload: where the stored image can be fetched.
 */
public class UploadAvatarResponse {
	private String avatarUrl;

	public String getAvatarUrl() {
		return avatarUrl;
	}
}
