/*
 * Form fields for the autologin call: the inherited deviceid plus the user id and access token of
 * a saved session.
 */
package com.qualara.mobilesdk.params;

import android.content.Context;

import com.qualara.mobilesdk.model.MBZUserSession;

public class AutoLoginParams extends BaseParams {

	public AutoLoginParams(Context context) {
		super(context);
	}

	/**
	 * session must not be null; a null id or token is simply left out when posted.
	 */
	public void setLoginDataModel(MBZUserSession session) {
		put("userid", session.getUserId());
		put("accesstoken", session.getAccessToken());
	}
}
