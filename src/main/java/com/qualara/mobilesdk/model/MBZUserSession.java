/*
 * Read-only session that Gson fills by field name from the JSON keys userid, username and
 * accesstoken.
 */
package com.qualara.mobilesdk.model;

public class MBZUserSession {

	private String userid;
	private String username;
	private String accesstoken;

	public String getUserId() {
		return userid;
	}

	public String getUserName() {
		return username;
	}

	public String getAccessToken() {
		return accesstoken;
	}
}
