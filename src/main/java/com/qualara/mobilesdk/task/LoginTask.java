/*
 * Sends a request to the login endpoint; the reply is parsed as LoginResponseModel, so the
 * listener gets an MBZUserSession through BaseTask's callbacks.
 */
package com.qualara.mobilesdk.task;

import android.app.ProgressDialog;
import android.content.Context;

import com.qualara.mobilesdk.model.MBZUserSession;
import com.qualara.mobilesdk.model.LoginResponseModel;

public class LoginTask extends BaseTask<MBZUserSession> {

	public LoginTask(Context context, Class<LoginResponseModel> modelClass, ResponseListener<MBZUserSession> listener,
			ProgressDialog progressDialog) {
		super(context, modelClass, listener, "login");
	}
}
