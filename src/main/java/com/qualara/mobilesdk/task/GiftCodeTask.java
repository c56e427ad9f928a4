/*
 * Sends a request to the giftcode endpoint; the reply is parsed as GiftCodeResponseModel, whose
 * empty payload type leaves only status and message meaningful to the listener.
 */
package com.qualara.mobilesdk.task;

import android.app.ProgressDialog;
import android.content.Context;

import com.qualara.mobilesdk.model.GiftCodeDataModel;
import com.qualara.mobilesdk.model.GiftCodeResponseModel;

public class GiftCodeTask extends BaseTask<GiftCodeDataModel> {

	public GiftCodeTask(Context context, Class<GiftCodeResponseModel> modelClass, ResponseListener<GiftCodeDataModel> listener,
			ProgressDialog progressDialog) {
		super(context, modelClass, listener, "giftcode");
	}
}
