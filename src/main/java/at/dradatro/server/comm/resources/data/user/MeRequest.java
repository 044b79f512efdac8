package at.dradatro.server.comm.resources.data.user;

/**
 * Body of users/me: when the client last received the routes, or null.
 */
public class MeRequest {
	private Long routesUpdatedAt;

	public void setRoutesUpdatedAt(Long routesUpdatedAt) {
		this.routesUpdatedAt = routesUpdatedAt;
	}
}
