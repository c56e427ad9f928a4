/*
 * One stored purchase row as form fields; getUserid reads the userid column copied in by
 * InAppBillingDao, or null if absent.
 */
package com.qualara.mobilesdk.params;

import android.content.Context;

public class InAppBillingParams extends BaseParams {

	public InAppBillingParams(Context context) {
		super(context);
	}

	public String getUserid() {
		return get("userid");
	}
}
