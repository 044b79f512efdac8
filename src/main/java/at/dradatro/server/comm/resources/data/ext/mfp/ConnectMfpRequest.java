/*
 * Mutable carrier for an authorization code and an access token; both start null, and the class
 * has only Java's default constructor.
 */
package at.dradatro.server.comm.resources.data.ext.mfp;

public class ConnectMfpRequest {

	private String authorizationCode;
	private String accessToken;
	
	public void setAuthorizationCode(String authorizationCode) {
		this.authorizationCode = authorizationCode;
	}
	
	public String getAuthorizationCode() {
		return authorizationCode;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	
}
