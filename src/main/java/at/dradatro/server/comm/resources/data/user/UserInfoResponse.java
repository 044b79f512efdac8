package at.dradatro.server.comm.resources.data.user;

/**
 * The user part of users/me: profile data and settings.
 */
public class UserInfoResponse {
	private UserData userData;
	private UserSettings userSettings;

	public UserData getUserData() {
		return userData;
	}

	public UserSettings getUserSettings() {
		return userSettings;
	}
}
