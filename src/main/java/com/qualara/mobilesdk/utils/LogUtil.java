/*
 * Writes debug and info log lines under the single tag MobileSDK.
 */
package com.qualara.mobilesdk.utils;

import android.util.Log;

public class LogUtil {

	public static void logDebug(String message) {
		Log.d("MobileSDK", message);
	}

	public static void logInfo(String message) {
		Log.i("MobileSDK", message);
	}
}
