/*
 * Helpers for starting a request task on the shared thread pool, hashing text to MD5 hex and
 * checking for a connected network.
 */
package com.qualara.mobilesdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.qualara.mobilesdk.params.BaseParams;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {

	public static void executeAsyTask(AsyncTask<BaseParams, ?, ?> task, BaseParams params) {
		// THREAD_POOL_EXECUTOR lets request tasks run at once instead of queuing on AsyncTask's
		// default serial executor.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}

	public static String md5(String text) {
		try {
			// Signum 1 keeps the digest positive and %032x pads leading zeros, so a digest
			// starting with byte 0x0a still gives 32 hex digits beginning 0a; getBytes uses the
			// platform charset.
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes())));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No active network gives null, reported as not connected.
		return info != null && info.isConnected();
	}
}
