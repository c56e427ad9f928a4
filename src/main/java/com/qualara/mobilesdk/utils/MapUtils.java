/*
 * Location helpers around the system LocationManager that look only at the GPS provider.
 */
package com.qualara.mobilesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class MapUtils {

	public static boolean isEnableGPS(Context context) {
		return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Null when GPS has no last fix or, through the caught SecurityException, when location
	 * permission is missing; callers must handle both.
	 */
	public static Location getLocation(Activity activity) {
		try {
			return ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		} catch (SecurityException e) {
			return null;
		}
	}
}
