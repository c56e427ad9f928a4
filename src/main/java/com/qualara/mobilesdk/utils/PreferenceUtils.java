/*
 * Keeps the one logged-in MBZUserSession as JSON under key session in the private mobilesdk
 * preferences and reads it back.
 */
package com.qualara.mobilesdk.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.qualara.mobilesdk.model.MBZUserSession;

public class PreferenceUtils {

	public static MBZUserSession getLoginResponse(Context context) {
		// With nothing saved, null reaches Gson, which returns null, so callers get null rather
		// than an exception.
		String session = context.getSharedPreferences("mobilesdk", Context.MODE_PRIVATE).getString("session", null);
		return new Gson().fromJson(session, MBZUserSession.class);
	}

	public static void saveLoginResponse(Context context, MBZUserSession session) {
		// apply overwrites any earlier session and writes to disk asynchronously, while later
		// reads in this process already see the new value.
		context.getSharedPreferences("mobilesdk", Context.MODE_PRIVATE).edit()
				.putString("session", new Gson().toJson(session)).apply();
	}
}
