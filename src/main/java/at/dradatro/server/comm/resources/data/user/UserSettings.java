/*
 * Holds a single nullable Boolean user setting, jalriNoConnected.
 */
package at.dradatro.server.comm.resources.data.user;

public class UserSettings {
	
	private Boolean jalriNoConnected;

	public UserSettings() {};
	
	/**
	 * The explicit super() call has no effect beyond the implicit one.
	 */
	public UserSettings(Boolean jalriNoConnected) {
		super();
		this.jalriNoConnected = jalriNoConnected;
	}

	public void setJalriNoConnected(Boolean jalriNoConnected) {
		this.jalriNoConnected = jalriNoConnected;
	}

	public Boolean getJalriNoConnected() {
		return jalriNoConnected;
	}
	
	
	
}
