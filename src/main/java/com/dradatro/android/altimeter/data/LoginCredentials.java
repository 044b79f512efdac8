/*
 * Holds the data for one of two login types: email and password for DRADATRO_LOGIN, or an access
 * token for FACEBOOK_LOGIN. Each constructor nulls the other type's fields and sets loginType. The
 * setters never touch loginType, so switching kinds also needs setLoginType.
 */
package com.dradatro.android.altimeter.data;

import java.io.Serializable;

public class LoginCredentials implements Serializable {

	/**
	 * Values stored in loginType; isDradatroLogin and toString test only against DRADATRO_LOGIN.
	 */
	public final static int DRADATRO_LOGIN = 1;
	public final static int FACEBOOK_LOGIN = 2;

	private static final long serialVersionUID = -6777832822282524149L;

	private String email;
	private String password;
	private String fbAccessToken;

	private int loginType;

	public LoginCredentials(String email, String password) {
		this.email = email;
		this.password = password;
		this.fbAccessToken = null;
		this.loginType = DRADATRO_LOGIN;
	}

	public LoginCredentials(String fbAccessToken) {
		this.fbAccessToken = fbAccessToken;
		this.email = null;
		this.password = null;
		this.loginType = FACEBOOK_LOGIN;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFbAccessToken() {
		return fbAccessToken;
	}

	public void setFbAccessToken(String fbAccessToken) {
		this.fbAccessToken = fbAccessToken;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	/**
	 * @return true if it is a normal dradatro login, false if it is a facebook
	 *         login
	 */
	public boolean isDradatroLogin() {
		return (this.loginType == DRADATRO_LOGIN);
	}

	@Override
	public String toString() {
		if (loginType == DRADATRO_LOGIN) {
			// The password is left out, so this string can go into logs.
			return email + ", " + fbAccessToken;
		} else {
			// Any loginType other than DRADATRO_LOGIN, including arbitrary values set through
			// setLoginType, prints only the token.
			return fbAccessToken;
		}
	}
}
