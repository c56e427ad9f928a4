/*
 * Sends only the inherited deviceid, plus location if the caller sets it.
 */
package com.qualara.mobilesdk.params;

import android.content.Context;

public class FastLoginParams extends BaseParams {

	public FastLoginParams(Context context) {
		super(context);
	}
}
