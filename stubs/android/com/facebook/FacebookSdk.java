// Stand-in for the Facebook SDK.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

	/**
	 * Does nothing here; the Facebook SDK initializes itself.
	 */
	public static void sdkInitialize(Context context) {
	}
}
