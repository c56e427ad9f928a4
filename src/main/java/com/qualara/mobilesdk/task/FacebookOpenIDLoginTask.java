/*
 * Sends a request to the fblogin endpoint; the reply is parsed as LoginResponseModel, so the
 * listener gets an MBZUserSession through BaseTask's callbacks.
 */
package com.qualara.mobilesdk.task;

import android.app.ProgressDialog;
import android.content.Context;

import com.qualara.mobilesdk.model.MBZUserSession;
import com.qualara.mobilesdk.model.LoginResponseModel;

public class FacebookOpenIDLoginTask extends BaseTask<MBZUserSession> {

	public FacebookOpenIDLoginTask(Context context, Class<LoginResponseModel> modelClass, ResponseListener<MBZUserSession> listener,
			ProgressDialog progressDialog) {
		super(context, modelClass, listener, "fblogin");
	}
}
