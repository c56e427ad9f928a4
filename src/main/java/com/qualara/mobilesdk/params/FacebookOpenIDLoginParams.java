/*
 * Form fields for the fblogin call: deviceid plus the Facebook user id and email, each left out
 * when null.
 */
package com.qualara.mobilesdk.params;

import android.content.Context;

public class FacebookOpenIDLoginParams extends BaseParams {

	public FacebookOpenIDLoginParams(Context context) {
		super(context);
	}

	public void setFbuserid(String fbuserid) {
		put("fbuserid", fbuserid);
	}

	public void setFbemail(String fbemail) {
		put("fbemail", fbemail);
	}
}
