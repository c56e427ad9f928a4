// Stand-in for Google Cloud Messaging.
package com.google.android.gms.gcm;

import android.content.Context;

import java.util.UUID;

public class GoogleCloudMessaging {

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	/**
	 * Returns a local id here; real GCM register contacts Google's servers.
	 */
	public String register(String senderId) {
		return senderId + ":" + UUID.randomUUID();
	}
}
