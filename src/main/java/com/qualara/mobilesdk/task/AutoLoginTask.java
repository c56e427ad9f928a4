/*
 * Sends a request to the autologin endpoint and parses the reply as LoginResponseModel, so
 * onFinished receives an MBZUserSession; posting, parsing and callbacks come from BaseTask.
 */
package com.qualara.mobilesdk.task;

import android.app.ProgressDialog;
import android.content.Context;

import com.qualara.mobilesdk.model.MBZUserSession;
import com.qualara.mobilesdk.model.LoginResponseModel;

public class AutoLoginTask extends BaseTask<MBZUserSession> {

	public AutoLoginTask(Context context, Class<LoginResponseModel> modelClass, ResponseListener<MBZUserSession> listener,
			ProgressDialog progressDialog) {
		super(context, modelClass, listener, "autologin");
	}
}
