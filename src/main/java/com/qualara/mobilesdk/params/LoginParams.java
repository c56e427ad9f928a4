/*
 * Login form fields; the test server matches md5pass against the 32-digit lowercase MD5 hex that
 * CommonUtils.md5 produces.
 */
package com.qualara.mobilesdk.params;

import android.content.Context;

public class LoginParams extends BaseParams {

	public LoginParams(Context context) {
		super(context);
	}

	public void setUsername(String username) {
		put("username", username);
	}

	public void setMd5pass(String md5pass) {
		put("md5pass", md5pass);
	}
}
