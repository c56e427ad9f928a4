// Stand-in for the Facebook SDK.
package com.facebook;

public class AccessToken {

	private String mUserId;

	public AccessToken(String userId) {
		mUserId = userId;
	}

	public String getUserId() {
		return mUserId;
	}
}
