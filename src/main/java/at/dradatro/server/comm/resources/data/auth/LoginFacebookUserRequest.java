package at.dradatro.server.comm.resources.data.auth;

public class LoginFacebookUserRequest {

    private String accessToken;

    private String tokenType;
    /**
     * The Facebook session key
     */
    private String fbSessionKey;

    public LoginFacebookUserRequest() {}
    
    /**
     * Sets only the session key; the access token and token type stay null, so toString reports it
     * as an FB session key.
     */
    public LoginFacebookUserRequest(String fbSessionKey) {
        this.fbSessionKey = fbSessionKey;
    }

    /**
     * Returns the Facebook session key
     * @return the Facebook session key
     */
    public String getFbSessionKey() {
        return fbSessionKey;
    }

    /**
     * Sets the Facebook session key
     * @param fbSessionKey the Facebook session key
     */
    public void setFbSessionKey(String fbSessionKey) {
        this.fbSessionKey = fbSessionKey;
    }
    
    @Override
    public String toString() {
        // A null token type means a legacy session-key login, so the session key is printed. Only
        // the exact string "OAuth2.0" prints the access token. Any other type prints the session
        // key labelled with that type.
        if (tokenType==null) return fbSessionKey+" (FB session key)";
        else if ("OAuth2.0".equals(tokenType)) return accessToken + " ("+tokenType+")";
        else return fbSessionKey+" ("+tokenType+")";
    }
    
    public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setTokenType(String tokenType) {
		this.tokenType = tokenType;
	}

	public String getTokenType() {
		return tokenType;
	}

    
}
