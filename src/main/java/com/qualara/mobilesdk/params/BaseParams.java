/*
 * String map of form fields that BaseTask.post sends; every instance starts with the device's
 * ANDROID_ID under deviceid, and subclasses add their own keys with put.
 */
package com.qualara.mobilesdk.params;

import android.content.Context;
import android.provider.Settings;

import java.util.HashMap;

public class BaseParams extends HashMap<String, String> {

	public BaseParams(Context context) {
		// A null ANDROID_ID is stored as a null value and then left out of the request body.
		put("deviceid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	public void setLongitude(String longitude) {
		put("longitude", longitude);
	}

	public void setLatitude(String latitude) {
		put("latitude", latitude);
	}
}
