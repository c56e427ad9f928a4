// Stand-in for the Facebook SDK.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Carries only the access token.
 */
public class LoginResult {

	private AccessToken mAccessToken;

	public LoginResult(AccessToken accessToken) {
		mAccessToken = accessToken;
	}

	public AccessToken getAccessToken() {
		return mAccessToken;
	}
}
